/*
 * Encrypts each pending document of the DocumentfilesG activity into a ".lock" file under
 * FileLocker/vault0/document on external storage, then deletes the originals and reloads the list.
 * The work makes two passes over pendingItems. The first pass encrypts and records success per
 * index in done. The second removes only sources whose done entry is true, so a failed encryption
 * keeps its original. Loading views are shown before the run and hidden after it, and completion
 * also sets a boolean preference.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class EncryptFilesTask extends AsyncTask<Void, Void, Void> {
	final DocumentfilesG activity;

	EncryptFilesTask(DocumentfilesG docFiles) {
		this.activity = docFiles;

	}

	protected Void encryptFiles(Void... params) {

		boolean[] done = new boolean[activity.pendingItems.size()];
		for (int j = 0; j < activity.pendingItems.size(); j++) {

			String[] nameParts = activity.pendingItems.get(j).path.split("\\.");
			String path = activity.pendingItems.get(j).path;
			// The name is the text between the last "/" and the last ".". For
			// "/sdcard/docs/report.pdf" that is "report", and nameParts ends with "pdf".
			String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

			try {

				FileInputStream fileIn = new FileInputStream(activity.pendingItems.get(j).path);

				File fileEn = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
						+ "FileLocker" + File.separator + "vault" + "0" + File.separator + "document" + File.separator
						+ name + "." + nameParts[nameParts.length - 1] + "." + "lock");
				// On a name clash the loop tries numbered names: "report.pdf.lock", then
				// "report(1).pdf.lock", then "report(2).pdf.lock", until one is free.
				for (int n = 1; fileEn.exists(); n++)
					fileEn = new File(fileEn.getParent(), name + "(" + n + ")." + nameParts[nameParts.length - 1] + ".lock");

				FileOutputStream fileOut = new FileOutputStream(fileEn.getPath());

				FileEncryptor fe = new FileEncryptor();
				// On success FileEncryptor closes both streams. If any exception is thrown in this
				// block, done[j] stays false and the source survives the second pass.
				done[j] = fe.encrypt(fileIn, fileOut);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// delete the files that were locked
		for (int k = 0; k < activity.pendingItems.size(); k++) {
			if (!done[k])
				continue;

			File file = new File(activity.pendingItems.get(k).path);

			if (file.exists()) {
				file.delete();
			}
			// The media store row matching the original path is removed so other apps stop listing
			// the file.
			activity.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
					MediaStore.MediaColumns.DATA + "=?", new String[] { file.getPath() });

		}

		return null;
	}

	protected void onEncryptFinished(Void result) {
		new LoadFilesTask(activity).execute();
		activity.adapter.notifyDataSetChanged();

		SharedPreferences prefs = activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		// set value as flag as true
		prefs.edit().putBoolean("FlagValue", true).commit();

		// disable loading layout
		activity.loadingBarSecondary.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);

		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return encryptFiles(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onEncryptFinished(result);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingBarSecondary.setVisibility(View.VISIBLE);
		activity.loadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
