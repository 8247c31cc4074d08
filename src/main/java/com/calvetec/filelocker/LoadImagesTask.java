/*
 * Fills the image selection grid in three steps. onPreExecute shows a progress dialog on the UI
 * thread. loadImages runs in the background, collecting image paths and building shared display
 * options. onImagesLoaded then builds the grid adapter from those paths and closes the dialog. All
 * results pass through fields on the activity, so the adapter can only be built after the
 * background step has filled them.
 */
package com.calvetec.filelocker;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

class LoadImagesTask extends AsyncTask {

	final ImageSelectorActi activity;

	LoadImagesTask(ImageSelectorActi imageSelectorActi) {
		activity = imageSelectorActi;
	}

    @Override
    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.show();
        activity.progressDialog.setCanceledOnTouchOutside(false);
        super.onPreExecute();
    }

    protected Void loadImages(Void... params) {

        activity.paths = activity.findImages();
        // Placeholder drawables cover the loading, empty-URI and failure cases. RGB_565 stores two
        // bytes per pixel with no alpha, half the memory of ARGB_8888.
        activity.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        return null;
    }

    protected void onImagesLoaded(Void result) {
        activity.imageAdapter = new ImageGridAdapter(activity, activity, activity.paths);
        activity.gridView.setAdapter(activity.imageAdapter);
        activity.gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        activity.progressDialog.cancel();
        super.onPostExecute(result);
    }

	@Override
	protected Object doInBackground(Object... params) {
		return loadImages();
	}

	@Override
	protected void onPostExecute(Object result) {
		onImagesLoaded((Void)result);
	}
}
