/*
 * Reloads the owner's audio list: queryAudioFiles runs off the UI thread, then owner.cursor is
 * shown and the progress view hidden on the UI thread.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

class AudioRefreshTask extends AsyncTask<Void, Void, Void>{
	
	final AudiofilesG owner;
	
	AudioRefreshTask(final AudiofilesG parent){
		
		owner =parent;
		
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		owner.queryAudioFiles();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		// The cursor is read only after the query in doInBackground has returned.
		owner.showAudioList(owner.cursor);
		owner.loadingProgress.setVisibility(View.GONE);
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		
		owner.loadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
