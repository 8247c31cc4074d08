/*
 * Restores the selected guest-vault videos. Each path of videoRestorePaths is decrypted into the
 * chosen folder, using the same naming and (n) numbering as the other restore tasks. For each
 * success, the encrypted file and its thumbnail record in videoDb are deleted. onPostExecute
 * closes the database, hides the progress views and starts LoadVideosTask to rebuild the grid.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import com.calvetec.filelocker.database.ThumbRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class RestoreGuestVideosTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	RestoreGuestVideosTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		boolean[] done = new boolean[activity.videoRestorePaths.size()];
		for (int i = 0; i < activity.videoRestorePaths.size(); i++) {
			String[] filepathSplitter = activity.videoRestorePaths.get(i)
					.split("\\.");
			String name = new File(activity.videoRestorePaths.get(i)).getName()
					.replaceFirst("\\.[^.]*\\.[^.]*$", "");
			try {
				FileInputStream fis = new FileInputStream(
						activity.videoRestorePaths.get(i));
				File newFile = new File(
						activity.folderPaths[activity.selectedFolderIndex]
								+ File.separator + name + "."
								+ filepathSplitter[filepathSplitter.length - 2]);
				// The suffix number grows until the name is free, so an existing video in the
				// target folder is never overwritten.
				for (int n = 1; newFile.exists(); n++)
					newFile = new File(activity.folderPaths[activity.selectedFolderIndex],
							name + "(" + n + ")." + filepathSplitter[filepathSplitter.length - 2]);

				FileOutputStream fos = new FileOutputStream(newFile.getPath());
				DesFileDecryptor decryptor = new DesFileDecryptor();
				done[i] = decryptor.decrypt(fis, fos);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// videoSelectedIndexes must line up with videoRestorePaths index for index. Entry j holds,
		// as a string, a grid position whose videoIds entry is the record id. For example, "3"
		// with videoIds.get(3) equal to "17" deletes record 17. A non-numeric entry throws
		// NumberFormatException, which is not caught here.
		for (int j = 0; j < activity.videoRestorePaths.size(); j++) {
			if (!done[j])
				continue;
			File deletePath = new File(
					activity.videoRestorePaths.get(j));
			if (deletePath.exists()) {
				deletePath.delete();
			}

			// delete the video record from db too
			activity.videoDb.deleteThumb(new ThumbRecord(Integer
					.parseInt(activity.videoIds.get(Integer
							.parseInt(activity.videoSelectedIndexes.get(j))))));

		}
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		activity.videoController
				.notifyDataSetChanged();
		// The database is closed only after every deletion in doInBackground has finished.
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
