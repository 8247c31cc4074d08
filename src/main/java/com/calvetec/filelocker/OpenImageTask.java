/*
 * Opens the full image viewer for the tapped grid position. A progress dialog is shown first. The
 * background step then builds an intent for SimpleImageActivity carrying clickedPosition as
 * "thePosition". openViewer starts that intent on the UI thread and closes the dialog.
 * clickedPosition must be set before execute, because it is read when the intent is built.
 */
package com.calvetec.filelocker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.calvetec.filelocker.image.SimpleImageActivity;

class OpenImageTask extends AsyncTask {

	final ImageSelectorActi activity;

	OpenImageTask(ImageSelectorActi imageSelectorActi) {
		activity = imageSelectorActi;
	}

    @Override
    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.show();
        activity.progressDialog.setCanceledOnTouchOutside(false);
        super.onPreExecute();
    }

    protected Void prepareIntent(Void... p) {
        activity.launchIntent = new Intent(activity.getApplicationContext(), SimpleImageActivity.class);
        activity.launchIntent.putExtra("thePosition", activity.clickedPosition);
        return null;
    }

    protected void openViewer(Void result) {
        activity.startActivity(activity.launchIntent);
        activity.progressDialog.cancel();
        super.onPostExecute(result);
    }

	@Override
	protected Object doInBackground(Object... params) {
		return prepareIntent();
	}

	@Override
	protected void onPostExecute(Object result) {
		openViewer((Void)result);
	}
}
