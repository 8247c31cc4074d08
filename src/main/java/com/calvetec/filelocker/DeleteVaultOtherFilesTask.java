/*
 * Deletes the files in activity.deleteFilePaths and then reloads the other-files list with
 * VaultOtherLoader. doInBackground and onPostExecute only forward to deleteSelectedFiles and
 * refreshAfterDelete. Those two methods hold the work and run on the background thread and the
 * main thread respectively.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteVaultOtherFilesTask extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	DeleteVaultOtherFilesTask(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void deleteSelectedFiles(Void... params) {
		if (activity.deleteFilePaths.size() > 0) {
			for (int i = 0; i < activity.deleteFilePaths.size(); i++) {
				File file = new File(activity.deleteFilePaths.get(i));
				// Paths that no longer exist are skipped, and a failed delete is not reported.
				if (file.exists())
					file.delete();
			}
		}
		return null;
	}

	protected void refreshAfterDelete(Void result) {
		Toast.makeText(activity.activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
		activity.otherAdapter.notifyDataSetChanged();
		activity.otherLoadingLayout.setVisibility(View.GONE);
		activity.otherLoadingProgress.setVisibility(View.GONE);
		activity.otherLoadingText.setVisibility(View.GONE);
		new VaultOtherLoader(activity).execute();
		// This calls the default AsyncTask.onPostExecute, which does nothing more.
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.otherLoadingText.setVisibility(View.VISIBLE);
		activity.otherLoadingLayout.setVisibility(View.VISIBLE);
		activity.otherLoadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return deleteSelectedFiles(params);
	}

	protected void onPostExecute(Void result) {
		refreshAfterDelete(result);
	}
}
