package com.calvetec.filelocker.imageGallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calvetec.filelocker.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Loads a vault image into imageView, scaled into a size-by-size box with its aspect ratio kept. The
 * stored thumbnail shows while loading and stays when the file cannot be decoded.
 */
public class PageThumbnailTask extends AsyncImageTask{

	private ImageView imageView;
	private Context context;
	private int size;
    private Bitmap thumbnail;
	
	public PageThumbnailTask(Context context, ImageView imageView, int size, Bitmap thumbnail){
		this.imageView = imageView;
		this.context = context;
		this.size = size;
        this.thumbnail = thumbnail;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Params must be a String[] or the cast throws; only the first path is used.
		return resolvePath((String[]) params);
	}
	
	protected String resolvePath(String... params){
		return params[0].toString();
	}
	
	@Override
	protected void onPostExecute(Object o) {
		showThumbnail((String) o);
	}
	
	protected void showThumbnail(String path){
        // Without a thumbnail, no_thumbnail shows while loading; otherwise the given bitmap does.
        if(thumbnail == null) {
            Picasso.with(context).load(new File(path)).resize(size, size).centerInside().placeholder(R.drawable.no_thumbnail).into(imageView);
        } else {
            BitmapDrawable bmd = new BitmapDrawable(context.getResources(), thumbnail);
            Picasso.with(context).load(new File(path)).resize(size, size).centerInside().placeholder(bmd).into(imageView);
        }
	}

}
