/*
 * Decrypts the first shared path into the same fixed temporary file used for opening, and, if
 * decryption reports success, starts a chooser with a send intent carrying a file URI to that temp
 * file. Only sharePaths.get(0) is decrypted and sent, whatever the list length. Progress views are
 * shown before the background work and hidden afterwards.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ShareFileTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	ShareFileTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		for (int i = 0; i < activity.sharePaths.size(); i++) {
			String[] filepathSplitter = activity.sharePaths.get(i)
					.split("\\.");

		}

		// Stays false if opening the streams or decrypting throws, which suppresses the share
		// chooser.
		boolean decrypted = false;
		try {

			FileInputStream fis = new FileInputStream(
					activity.sharePaths.get(0));

			File newFile = new File(Environment.getExternalStorageDirectory()
					.getPath()
					+ File.separator
					+ "FileLocker"
					+ File.separator
					+ "vault0"
					+ File.separator
					+ "temp"
					+ File.separator
					+ "other");
			FileOutputStream fos = new FileOutputStream(newFile.getPath());
			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(fis, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (decrypted) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("*/*");
			// The stream extra repeats the temp path built above; both must name the same file.
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"
					+ Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "FileLocker" + File.separator + "vault0"
					+ File.separator + "temp" + File.separator + "other"));

			activity.activity.startActivity(Intent.createChooser(
					sharingIntent, "Share file via"));
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// Runs whether or not sharing started, so the progress views never stay up after the task
		// ends.
		activity.otherProgressLayout.setVisibility(View.GONE);
		activity.otherProgressBar.setVisibility(View.GONE);
		activity.otherProgressText.setVisibility(View.GONE);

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
