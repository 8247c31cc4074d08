/*
 * Deletes the files queued on the DocumentfilesG activity off the UI thread, then reloads the list
 * with LoadFilesTask. onPreExecute, doInBackground and onPostExecute hand off in that order to
 * showing the loading views, deleteFiles and onDeleteFinished. The loading views stay visible for
 * the whole run.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteFilesTask extends AsyncTask<Void, Void, Void> {
	final DocumentfilesG activity;

	DeleteFilesTask(DocumentfilesG docfiles) {
		this.activity = docfiles;
	}

	protected Void deleteFiles(Void... params) {
		// delete the queued files and their media store entries
		for (int i = 0; i < activity.queue.size(); i++) {
			File file = new File(activity.queue.get(i).path);
			if (file.exists()) {
				// A file that exists but cannot be deleted keeps its media store entry. A file
				// already gone from disk still has its entry removed.
				if (!file.delete()) continue;
			}
			activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
					MediaStore.MediaColumns.DATA + "=?", new String[] { file.getPath() });
		}
		return null;
	}

	protected void onDeleteFinished(Void result) {

		Toast.makeText(activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
		activity.adapter.notifyDataSetChanged();

		activity.loadingBarSecondary.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);

		// Reloading calls loadDocuments again and builds a new adapter, so the deleted entries
		// drop out of the grid.
		new LoadFilesTask(activity).execute();

		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return deleteFiles(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onDeleteFinished(result);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBarSecondary.setVisibility(View.VISIBLE);
		activity.loadingText.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
