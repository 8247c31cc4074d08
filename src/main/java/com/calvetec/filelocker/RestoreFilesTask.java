/*
 * Decrypts each vault file in restoreFilePaths back into the folder at
 * folderPaths[selectedFolderIndex], then reloads the other files grid. The work runs in two
 * passes. All decryptions come first, and then only the vault copies whose own decryption returned
 * true are deleted. The other loading views cover the work, and refreshAfterRestore starts
 * VaultOtherLoader so the grid drops the restored entries.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class RestoreFilesTask extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	RestoreFilesTask(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void restoreAndDeleteFiles(Void... params) {
		// An entry stays false when its decryption throws or returns false, and that vault file is
		// kept.
		boolean[] done = new boolean[activity.restoreFilePaths.size()];
		for (int i = 0; i < activity.restoreFilePaths.size(); i++) {
			// Vault names are expected to end in two dot parts. For example, "report.pdf.x" gives
			// extension "pdf", and the regex strips ".pdf.x" from the name to leave the title
			// "report".
			String[] segments = activity.restoreFilePaths.get(i).split("\\.");
			String fileTitle = new File(activity.restoreFilePaths.get(i)).getName()
					.replaceFirst("\\.[^.]*\\.[^.]*$", "");
			String extension = segments[segments.length - 2];
			System.out.println("Test " + fileTitle + extension);
			try {
				FileInputStream inputStream = new FileInputStream(
						activity.restoreFilePaths.get(i));
				File file = new File(
						activity.folderPaths[activity.selectedFolderIndex]
								+ File.separator
								+ fileTitle
								+ "."
								+ segments[segments.length - 2]);
				// A name that is taken gets a counter, trying report(1).pdf, then report(2).pdf,
				// and so on until a free name turns up.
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
		// Deletion waits until every file has been tried, so a failure partway through keeps the
		// vault copies of files that were not restored.
		if (activity.restoreFilePaths.size() > 0) {
			for (int i = 0; i < activity.restoreFilePaths.size(); i++) {
				if (!done[i])
					continue;
				File file = new File(activity.restoreFilePaths.get(i));
				if (file.exists())
					file.delete();
			}
		}
		return null;
	}

	protected void refreshAfterRestore(Void result) {
		activity.otherAdapter.notifyDataSetChanged();
		activity.otherLoadingLayout.setVisibility(View.GONE);
		activity.otherLoadingProgress.setVisibility(View.GONE);
		activity.otherLoadingText.setVisibility(View.GONE);
		new VaultOtherLoader(activity).execute();
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.otherLoadingText.setVisibility(View.VISIBLE);
		activity.otherLoadingLayout.setVisibility(View.VISIBLE);
		activity.otherLoadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return restoreAndDeleteFiles(params);
	}

	protected void onPostExecute(Void result) {
		refreshAfterRestore(result);
	}
}
