/*
 * Reloads the owner's videos: queryVideos runs off the UI thread, then owner.cursor is shown and
 * the progress view hidden on the UI thread.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

class VideoRefreshTask extends AsyncTask<Void, Void, Void>{

	final Videofiles owner;
	
	VideoRefreshTask(final Videofiles parent){
		
		owner=parent;
		
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		owner.queryVideos();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		// The cursor is read only after queryVideos has returned in doInBackground.
		owner.showVideos(owner.cursor);
		owner.loadingProgress.setVisibility(View.GONE);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		
		owner.loadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	
}
