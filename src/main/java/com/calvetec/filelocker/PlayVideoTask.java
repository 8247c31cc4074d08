/*
 * Decrypts the video at selectedPosition in videoPaths into one fixed temp file, then offers a
 * chooser to play it. prepareVideo runs in the background and stores DesFileDecryptor's result in
 * decrypted. launchVideoPlayer runs on the UI thread and starts the chooser only when that flag is
 * true. The video loading views are shown before the work and hidden after it in every case.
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

class PlayVideoTask extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;
	/**
	 * Stays false if the input path cannot be opened or decryption throws, so a failure shows no
	 * chooser.
	 */
	boolean decrypted;

	PlayVideoTask(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void prepareVideo(Void... params) {
		try {
			activity.videoIntent
					.setAction(android.content.Intent.ACTION_VIEW);

			FileInputStream inputStream = new FileInputStream(
					activity.videoPaths.get(activity.selectedPosition));
			// Each playback overwrites this one temp file, which ShareVideoTask also writes to.
			File file = new File(Environment.getExternalStorageDirectory()
					.getPath() + File.separator + "FileLocker"+File.separator+"vault"+ File.separator + "temp"
					+ File.separator + "video");
			FileOutputStream outStream = new FileOutputStream(file.getPath());
			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(inputStream, outStream);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected void launchVideoPlayer(Void result) {
		// This path must match the target in prepareVideo, or the player would open a different
		// file.
		File file = new File(Environment.getExternalStorageDirectory()
				.getPath() + File.separator + "FileLocker"+File.separator+"vault"+ File.separator + "temp"
				+ File.separator + "video");

		activity.videoIntent.setDataAndType(Uri.fromFile(file), "video/*");
		if (decrypted) activity.activity.startActivity(Intent.createChooser(
				activity.videoIntent, "Play video via"));
		activity.videoLoadingText.setVisibility(View.GONE);
		activity.videoLoadingLayout.setVisibility(View.GONE);
		activity.videoLoadingProgress.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.videoLoadingText.setVisibility(View.VISIBLE);
		activity.videoLoadingLayout.setVisibility(View.VISIBLE);
		activity.videoLoadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return prepareVideo(params);
	}

	protected void onPostExecute(Void result) {
		launchVideoPlayer(result);
	}
}
