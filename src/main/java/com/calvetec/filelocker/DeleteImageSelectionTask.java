/*
 * Removes the selected vault images from storage and their thumbnail rows from thumbDatabase in
 * the background. On the UI thread it then refreshes the image grid, closes the database, hides
 * the loading views and reloads the images through VaultImageLoader.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.calvetec.filelocker.database.ThumbRecord;

import java.io.File;

class DeleteImageSelectionTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;

	DeleteImageSelectionTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Delete the files
		for (int i = 0; i < host.imagesToDelete.size(); i++) {
			File file = new File(host.imagesToDelete.get(i));

			if (file.exists()) {
				// A file that exists but fails to delete keeps its thumbnail row, while a file
				// already missing still has its row removed.
				if (!file.delete()) continue;
			}
			// The row id is found through imageSelectedIndexes, so entry i there must match entry
			// i of imagesToDelete.
			host.thumbDatabase.deleteThumb(new ThumbRecord(Integer.parseInt(host.imageIds.get(Integer.parseInt(host.imageSelectedIndexes
					.get(i))))));
		}

		return null;
	}

	protected void onPostExecute(Void v) {
		Toast.makeText(host.activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
		host.imageSelection.notifyDataSetChanged();
		host.thumbDatabase.closeDatabase();
		host.imageLoadingProgress.setVisibility(View.GONE);
		host.imageLoadingText.setVisibility(View.GONE);
		host.imageLoadingLayout.setVisibility(View.GONE);
		new VaultImageLoader(host).execute();
		super.onPostExecute(v);
	}

	protected void onPreExecute() {
		host.imageLoadingProgress.setVisibility(View.VISIBLE);
		host.imageLoadingText.setVisibility(View.VISIBLE);
		host.imageLoadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
