/*
 * Main-vault version of the video restore. restoreVaultEntries does the background
 * decrypt-and-delete work, and refreshAfterVaultRestore does the UI refresh. doInBackground and
 * onPostExecute only forward to them. It works on restoreVideoPaths and videoDatabase and reloads
 * the grid with VaultVideoLoader.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import com.calvetec.filelocker.database.ThumbRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class RestoreVideosTask extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	RestoreVideosTask(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void restoreVaultEntries(Void... params) {
		boolean[] done = new boolean[activity.restoreVideoPaths.size()];
		for (int i = 0; i < activity.restoreVideoPaths.size(); i++) {
			// For "/x/clip.mp4.y", segments ends in "mp4","y" and fileTitle is "clip", so the
			// output is "clip.mp4", or "clip(1).mp4" if that name is taken. A path with no dot
			// gives one segment, so the index -1 throws inside the try, and that entry stays
			// undeleted.
			String[] segments = activity.restoreVideoPaths.get(i).split("\\.");
			String fileTitle = new File(activity.restoreVideoPaths.get(i)).getName()
					.replaceFirst("\\.[^.]*\\.[^.]*$", "");
			try {
				FileInputStream inputStream = new FileInputStream(
						activity.restoreVideoPaths.get(i));
				File file = new File(
						activity.folderPaths[activity.selectedFolderIndex]
								+ File.separator
								+ fileTitle
								+ "."
								+ segments[segments.length - 2]);
				for (int n = 1; file.exists(); n++)
					file = new File(activity.folderPaths[activity.selectedFolderIndex],
							fileTitle + "(" + n + ")." + segments[segments.length - 2]);
				FileOutputStream outStream = new FileOutputStream(
						file.getPath());
				DesFileDecryptor decryptor = new DesFileDecryptor();
				done[i] = decryptor.decrypt(inputStream, outStream);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// With an empty list both loops do nothing, and only the refresh follows.
		if (activity.restoreVideoPaths.size() > 0) {
			for (int i = 0; i < activity.restoreVideoPaths.size(); i++) {
				if (!done[i])
					continue;
				File file = new File(activity.restoreVideoPaths.get(i));
				if (file.exists())
					file.delete();
				// The thumbnail record is removed only for entries that decrypted. Index i here
				// must match the same index in videoSelectedIndexes.
				activity.videoDatabase.deleteThumb(new ThumbRecord(Integer.parseInt(activity.videoIds.get(Integer.parseInt(activity.videoSelectedIndexes.get(i))))));
			}
		}
		return null;
	}

	protected void refreshAfterVaultRestore(Void result) {
		activity.videoSelection.notifyDataSetChanged();
		activity.videoDatabase.closeDatabase();
		activity.videoLoadingLayout.setVisibility(View.GONE);
		activity.videoLoadingProgress.setVisibility(View.GONE);
		activity.videoLoadingText.setVisibility(View.GONE);
		new VaultVideoLoader(activity).execute();
		// The AsyncTask superclass hook is called from the helper, because onPostExecute itself
		// only forwards here.
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.videoLoadingText.setVisibility(View.VISIBLE);
		activity.videoLoadingLayout.setVisibility(View.VISIBLE);
		activity.videoLoadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return restoreVaultEntries(params);
	}

	protected void onPostExecute(Void result) {
		refreshAfterVaultRestore(result);
	}
}
