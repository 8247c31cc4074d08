/*
 * Reruns the activity's image query off the UI thread. It shows loadingImages first, then on the
 * UI thread displays activity.cursor and hides the indicator again.
 */
package com.calvetec.filelocker.imageGallery;

import android.os.AsyncTask;
import android.view.View;

class RefreshGalleryTask extends AsyncTask<Void, Void, Void>{

	final ImageSelectorActiGalleryG activity;
	RefreshGalleryTask(ImageSelectorActiGalleryG activity){
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) 
	{
		// Runs on a worker thread, so queryImages must not touch views.
		activity.queryImages();
		
		return null;
	}
	
	protected void onRefreshFinished(Void v){
		
		
		// Reads activity.cursor only after the query has finished in doInBackground.
		activity.showImages(activity.cursor);


		
		activity.loadingImages.setVisibility(View.GONE);

		super.onPostExecute(v);
	}
	
	
	@Override
	protected void onPostExecute(Void v) {
		onRefreshFinished(v);
	}
	
	@Override
	protected void onPreExecute() {

		activity.loadingImages.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
