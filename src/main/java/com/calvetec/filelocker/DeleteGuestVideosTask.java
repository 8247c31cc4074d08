/*
 * Deletes the guest vault's selected video files on a background thread and removes each one's
 * thumbnail record from videoDb. It then hides the progress views, refreshes the grid and starts
 * LoadVideosTask to reload. videosToDelete and videoSelectedIndexes are read together by index i,
 * so they must line up entry for entry.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.calvetec.filelocker.database.ThumbRecord;

import java.io.File;

class DeleteGuestVideosTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	DeleteGuestVideosTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		// Entry i of videoSelectedIndexes is a position into videoIds. For example, "3" picks
		// videoIds.get(3), and that string, parsed, is the record id.
		for (int i = 0; i < activity.videosToDelete.size(); i++) {
			File deletePath = new File(activity.videosToDelete.get(i));
			if (deletePath.exists()) {
				// A file that exists but fails to delete keeps its record, while a path that is
				// already gone still has its record removed.
				if (!deletePath.delete()) continue;
			}

			// delete the video record from db
			activity.videoDb.deleteThumb(new ThumbRecord(Integer
					.parseInt(activity.videoIds.get(Integer
							.parseInt(activity.videoSelectedIndexes.get(i))))));

		}
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {

		Toast.makeText(activity.activity, "file deleted!!!", Toast.LENGTH_SHORT)
				.show();
		activity.videoController.notifyDataSetChanged();
		activity.videoDb.closeDatabase();
		activity.videoProgressLayout.setVisibility(View.GONE);
		activity.videoProgressBar.setVisibility(View.GONE);
		activity.videoProgressText.setVisibility(View.GONE);

		// load videos again
		new LoadVideosTask(activity).execute();

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.videoProgressText.setVisibility(View.VISIBLE);
		activity.videoProgressLayout.setVisibility(View.VISIBLE);
		activity.videoProgressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
