/*
 * Deletes the gallery videos in owner.selectedNames in the background and removes their MediaStore
 * rows, with the owner's loading views shown meanwhile. Afterwards it notifies the adapter and
 * starts a VideoGalleryRefreshTask to requery.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class VideoGalleryDeleteTask extends AsyncTask<Void, Void, Void> {

	final VideofilesG owner;

	VideoGalleryDeleteTask(final VideofilesG parent) {

		owner = parent;
	}

	@Override
	protected Void doInBackground(Void... params) {

		for (int i = 0; i < owner.selectedNames.size(); i++) {
			File video = new File(owner.selectedNames.get(i).path);

			if (video.exists()) {
				// An existing file that fails to delete keeps its MediaStore row, while a missing
				// file still has its row removed.
				if (!video.delete()) continue;
			}
			owner.getContentResolver()
					.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							MediaStore.Video.Media.DATA + "=?",
							new String[] { video.getPath() });

		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		Toast.makeText(owner, "file deleted!!!", Toast.LENGTH_SHORT).show();
		owner.adapter.notifyDataSetChanged();
		owner.smallLoadingProgress.setVisibility(View.GONE);
		owner.loadingText.setVisibility(View.GONE);
		owner.loadingLayout.setVisibility(View.GONE);
		// Requery so the gallery grid drops the deleted entries.
		new VideoGalleryRefreshTask(owner).execute();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {

		owner.smallLoadingProgress.setVisibility(View.VISIBLE);
		owner.loadingText.setVisibility(View.VISIBLE);
		owner.loadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
