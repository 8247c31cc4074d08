/*
 * Shows the image progress view, builds an intent for SimpleImageActivityMain in the background,
 * then starts that activity and hides the progress on the UI thread.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.calvetec.filelocker.image.SimpleImageActivityMain;

class ImageViewLauncher extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	ImageViewLauncher(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void prepareImageViewer(Void... params) {
		// A new Intent replaces imageIntent, so anything set on the old one is gone before
		// hideLoading starts it.
		activity.imageIntent = new Intent(activity.activity,
				SimpleImageActivityMain.class);
		return null;
	}

	protected void hideLoading(Void result) {
		activity.activity.startActivity(activity.imageIntent);
		activity.imageProgress.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.imageProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return prepareImageViewer(params);
	}

	protected void onPostExecute(Void result) {
		hideLoading(result);
	}
}
