/*
 * Shows a loading view, builds an intent for the image viewer screen in the background, then on
 * the UI thread starts that screen and hides the loading view; the intent is kept on the activity
 * in openImageIntent.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.calvetec.filelocker.image.SimpleImageActivityMainG;

class OpenImageActivityTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	OpenImageActivityTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		activity.openImageIntent = new Intent(
				activity.activity,
				SimpleImageActivityMainG.class);
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {

		activity.activity.startActivity(activity.openImageIntent);
		activity.imageLoading.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.imageLoading.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
