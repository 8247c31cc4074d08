/*
 * Decrypts the selected vault file into one fixed temp file, then offers an app chooser to view
 * it. prepareOpenFile runs in the background: it reads otherPaths at selectedOtherIndex and writes
 * the result through DesFileDecryptor. The flag it leaves in decrypted decides, in
 * launchOpenChooser on the UI thread, whether the chooser opens. The other loading views are shown
 * before the work and hidden after it, whether or not decryption succeeded.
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

class OpenOtherFileTask extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;
	/**
	 * Stays false if opening a stream or decrypting throws, and then no chooser is shown.
	 */
	boolean decrypted;

	OpenOtherFileTask(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void prepareOpenFile(Void... params) {
		try {
			activity.otherIntent.setAction(android.content.Intent.ACTION_VIEW);

			FileInputStream inputStream = new FileInputStream(
					activity.otherPaths.get(activity.selectedOtherIndex));
			// Every open writes to this same path, so each new decryption overwrites the one
			// before.
			File file = new File(Environment.getExternalStorageDirectory()
					.getPath() + File.separator + "FileLocker"+File.separator+"vault"+ File.separator + "temp"
					+ File.separator + "other");
			FileOutputStream outStream = new FileOutputStream(file.getPath());
			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(inputStream, outStream);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void launchOpenChooser(Void result) {
		File file = new File(Environment.getExternalStorageDirectory()
				.getPath() + File.separator + "FileLocker"+File.separator+"vault"+ File.separator +"temp"
				+ File.separator + "other");

		activity.otherIntent.setDataAndType(Uri.fromFile(file), "*/*");
		if (decrypted) activity.activity.startActivity(Intent.createChooser(
				activity.otherIntent, "Open file via"));
		activity.otherLoadingProgress.setVisibility(View.GONE);
		activity.otherLoadingLayout.setVisibility(View.GONE);
		activity.otherLoadingText.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.otherLoadingText.setVisibility(View.VISIBLE);
		activity.otherLoadingLayout.setVisibility(View.VISIBLE);
		activity.otherLoadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return prepareOpenFile(params);
	}

	protected void onPostExecute(Void result) {
		launchOpenChooser(result);
	}
}
