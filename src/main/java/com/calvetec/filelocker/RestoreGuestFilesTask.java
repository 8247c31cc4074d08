/*
 * Moves the chosen guest-vault other files back out. Each path in otherRestorePaths is decrypted
 * into the folder at selectedFolderIndex of folderPaths. Only the sources whose decryption
 * returned true are then deleted. onPostExecute hides the progress views and reloads the list with
 * LoadGuestOtherFilesTask.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class RestoreGuestFilesTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	RestoreGuestFilesTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		boolean[] done = new boolean[activity.otherRestorePaths.size()];
		for (int i = 0; i < activity.otherRestorePaths.size(); i++) {
			// Vault names carry two trailing extensions. For "/v/report.pdf.x" the split ends in
			// "pdf","x", so the second-to-last piece "pdf" is the restored extension, and the
			// regex strips ".pdf.x" to leave "report". The target is therefore "report.pdf".
			String[] filepathSplitter = activity.otherRestorePaths.get(i)
					.split("\\.");
			String name = new File(activity.otherRestorePaths.get(i)).getName()
					.replaceFirst("\\.[^.]*\\.[^.]*$", "");
			try {
				FileInputStream fis = new FileInputStream(
						activity.otherRestorePaths.get(i));
				File newFile = new File(
						activity.folderPaths[activity.selectedFolderIndex]
								+ File.separator + name + "."
								+ filepathSplitter[filepathSplitter.length - 2]);
				// If report.pdf already exists, this tries report(1).pdf, report(2).pdf and so on
				// until a free name is found, so no existing file is overwritten.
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
		// done stays false for an entry whose decryption threw or failed, so its encrypted source
		// is kept in the vault.
		for (int j = 0; j < activity.otherRestorePaths.size(); j++) {
			if (!done[j])
				continue;
			File deletePath = new File(
					activity.otherRestorePaths.get(j));
			if (deletePath.exists()) {
				deletePath.delete();
			}

		}
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		activity.otherAdapter
				.notifyDataSetChanged();
		activity.otherProgressLayout.setVisibility(View.GONE);
		activity.otherProgressBar.setVisibility(View.GONE);
		activity.otherProgressText.setVisibility(View.GONE);

		// The list is reloaded from disk so that it drops the files that were deleted.
		new LoadGuestOtherFilesTask(activity).execute();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.otherProgressText.setVisibility(View.VISIBLE);
		activity.otherProgressLayout.setVisibility(View.VISIBLE);
		activity.otherProgressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
