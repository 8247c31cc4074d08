/*
 * Decrypts the first path in shareFilePaths into a fixed temp file and, if decryption returns
 * true, starts a send chooser that points at it. Only index 0 is decrypted and shared. The chooser
 * is started from shareOtherFile itself, not from the post-execute step. The other loading views
 * are shown before the work and hidden afterward by refreshAfterShare.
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

class ShareOtherFileTask extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	ShareOtherFileTask(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void shareOtherFile(Void... params) {
		for (int i = 0; i < activity.shareFilePaths.size(); i++) {
			activity.shareFilePaths.get(i).split("\\.");
		}
		boolean decrypted = false;
		// If shareFilePaths is empty, get(0) throws inside this try, so decrypted stays false and
		// no chooser opens.
		try {
			FileInputStream inputStream = new FileInputStream(
					activity.shareFilePaths.get(0));
			// This is the same temp path OpenOtherFileTask uses, so sharing and opening overwrite
			// each other's decrypted copy.
			File file = new File(
					Environment.getExternalStorageDirectory().getPath()
							+ File.separator + "FileLocker"+File.separator+"vault"+File.separator+"temp"
							+ File.separator + "other");
			FileOutputStream outStream = new FileOutputStream(file.getPath());
			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(inputStream, outStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (decrypted) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("*/*");
			// The stream URI is built from the same directory and name as the written file, so the
			// receiving app gets the freshly decrypted copy.
			share.putExtra(
					Intent.EXTRA_STREAM,
					Uri.parse("file:///"
							+ Environment.getExternalStorageDirectory()
									.getPath() + File.separator + "FileLocker"+File.separator+"vault"+File.separator+"temp"
							+ File.separator + "other"));
			activity.activity.startActivity(Intent.createChooser(share,
					"Share file via"));
		}

		return null;
	}

	protected void refreshAfterShare(Void result) {
		activity.otherLoadingLayout.setVisibility(View.GONE);
		activity.otherLoadingProgress.setVisibility(View.GONE);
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
		return shareOtherFile(params);
	}

	protected void onPostExecute(Void result) {
		refreshAfterShare(result);
	}
}
