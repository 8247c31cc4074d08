package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class PlayGuestVideoTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;
	/**
	 * False unless decrypt returns true. An exception, such as a missing source file, leaves it
	 * false.
	 */
	boolean decrypted;

	PlayGuestVideoTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			activity.videoIntent.setAction(android.content.Intent.ACTION_VIEW);

			FileInputStream fis = new FileInputStream(
					activity.videoPaths.get(activity.clickedPosition));

			File newFile = new File(Environment.getExternalStorageDirectory()
					.getPath()
					+ File.separator
					+ "FileLocker"
					+ File.separator
					+ "vault0"
					+ File.separator + "temp" + File.separator + "video");
			FileOutputStream fos = new FileOutputStream(newFile.getPath());
			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(fis, fos);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The path is rebuilt here instead of being kept from doInBackground, so both strings must
		// stay identical for the chooser to get the file that was written.
		File newFile = new File(Environment.getExternalStorageDirectory()
				.getPath() + File.separator + "FileLocker" + File.separator
				+ "vault0" + File.separator + "temp" + File.separator + "video");
		activity.videoIntent.setDataAndType(Uri.fromFile(newFile), "video/*");
		if (decrypted) activity.activity.startActivity(Intent.createChooser(
				activity.videoIntent, "Play video via"));
		activity.videoProgressText.setVisibility(View.GONE);
		activity.videoProgressLayout.setVisibility(View.GONE);
		activity.videoProgressBar.setVisibility(View.GONE);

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
