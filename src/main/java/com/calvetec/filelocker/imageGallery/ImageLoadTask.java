/*
 * Shows a square Picasso thumbnail of an image file in an ImageView. The background step passes
 * the first parameter through as the path, and the UI-thread step hands that path to Picasso.
 */
package com.calvetec.filelocker.imageGallery;

import android.content.Context;
import android.widget.ImageView;

import com.calvetec.filelocker.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageLoadTask extends AsyncImageTask{

	private ImageView imageView;
	private Context context;
	private int size;
    
	
	public ImageLoadTask(Context context, ImageView imageView, int size){
		
		this.imageView = imageView;
		this.context = context;
		this.size = size;
	}
	
	@Override
	protected Object doInBackground(Object... params) {

		// The cast needs execute to be given a real String[]; an Object[] holding strings would
		// fail here.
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

		// Scales into a size-by-size box while keeping the aspect ratio, and shows other_icon
		// until the image decodes.
		Picasso.with(context)
		.load(new File(path))
	    .resize(size,size)
	    .centerInside()
	    .placeholder(R.drawable.other_icon)
	    .into(imageView);
		
	}

}
