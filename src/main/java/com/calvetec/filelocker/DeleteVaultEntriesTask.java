/*
 * Deletes the chosen vault videos on a background thread and drops their thumbnail records, then
 * refreshes the video screen. onPreExecute shows the loading views, doInBackground runs
 * deleteVaultEntries, and onPostExecute calls refreshAfterVaultDelete, which hides those views and
 * starts a new VaultVideoLoader to rebuild the lists.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.calvetec.filelocker.database.ThumbRecord;

import java.io.File;

class DeleteVaultEntriesTask extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	DeleteVaultEntriesTask(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void deleteVaultEntries(Void... params) {
		// videosToDelete and videoSelectedIndexes are read at the same i, so entry i of each must
		// describe the same video.
		for (int i = 0; i < activity.videosToDelete.size(); i++) {
			File file = new File(activity.videosToDelete.get(i));
			// A file that exists but fails to delete keeps its record. A file that is already gone
			// still has its record removed.
			if (file.exists())
				if (!file.delete()) continue;
			// Two lookups give the record id. For example, selected index "3" leads to
			// videoIds.get(3), say "17", which becomes ThumbRecord(17).
			activity.videoDatabase.deleteThumb(new ThumbRecord(Integer.parseInt(activity.videoIds.get(Integer.parseInt(activity.videoSelectedIndexes.get(i))))));
		}
		return null;
	}

	protected void refreshAfterVaultDelete(Void result) {
		Toast.makeText(activity.activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
		activity.videoSelection.notifyDataSetChanged();
		activity.videoDatabase.closeDatabase();
		activity.videoLoadingLayout.setVisibility(View.GONE);
		activity.videoLoadingProgress.setVisibility(View.GONE);
		activity.videoLoadingText.setVisibility(View.GONE);
		// The reload rebuilds videoPaths, videoIds and the grid, so positions line up with the
		// records that remain.
		new VaultVideoLoader(activity).execute();
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.videoLoadingText.setVisibility(View.VISIBLE);
		activity.videoLoadingLayout.setVisibility(View.VISIBLE);
		activity.videoLoadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return deleteVaultEntries(params);
	}

	protected void onPostExecute(Void result) {
		refreshAfterVaultDelete(result);
	}
}
