/*
 * Shows the progress view, runs queryAudioFiles on a worker thread, then back on the UI thread
 * builds the list from audiofiles.cursor and hides the progress view.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

class AudiofilesLoadTask extends AsyncTask<Void, Void, Void> {

	final Audiofiles audiofiles;

	AudiofilesLoadTask(Audiofiles audiofiles) {
		this.audiofiles = audiofiles;
	}

	@Override
	protected Void doInBackground(Void... params) {
		audiofiles.queryAudioFiles();

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// Runs only after doInBackground has returned, so the query has finished before its cursor
		// is shown.
		audiofiles.showAudioList(audiofiles.cursor);
		audiofiles.loadingProgress.setVisibility(View.GONE);

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		audiofiles.loadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
