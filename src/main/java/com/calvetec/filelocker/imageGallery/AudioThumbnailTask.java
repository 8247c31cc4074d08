/*
 * Loads a thumbnail for an audio file path into the given ImageView. The background step only
 * passes the first parameter through as the path. On the UI thread, showThumbnail hands that path
 * to Picasso, which does the decoding, scaling and setting itself.
 */
package com.calvetec.filelocker.imageGallery;

import android.content.Context;
import android.widget.ImageView;

import com.calvetec.filelocker.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class AudioThumbnailTask extends AsyncImageTask {

    private ImageView imageView;
    private Context context;
    private int size;

    public AudioThumbnailTask(Context context, ImageView imageView, int size) {
        this.imageView = imageView;
        this.context = context;
        this.size = size;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return firstPath((String[]) params);
    }

    protected String firstPath(String... params) {
        return params[0].toString();
    }

    @Override
    protected void onPostExecute(Object result) {
        showThumbnail((String) result);
    }

    /**
     * resize with centerInside fits the image inside a size-by-size square and keeps its aspect
     * ratio; the audio icon shows until Picasso has loaded the file.
     */
    protected void showThumbnail(String path) {
        Picasso.with(context).load(new File(path)).resize(size, size).centerInside().placeholder(R.drawable.audio_icon).into(imageView);
    }

}
