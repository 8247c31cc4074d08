package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ShareGuestVideoTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	ShareGuestVideoTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		for (int i = 0; i < activity.shareVideoPaths.size(); i++) {
			String[] filepathSplitter = activity.shareVideoPaths.get(i)
					.split("\\.");

		}

		// Set only from decrypt's result; any exception, including one from an empty path list,
		// keeps it false and skips sharing.
		boolean decrypted = false;
		try {

			FileInputStream fis = new FileInputStream(
					activity.shareVideoPaths.get(0));

			// Same fixed file for every video share, so each run overwrites the last; the URI
			// passed as EXTRA_STREAM repeats this path.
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
		if (decrypted) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("video/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"
					+ Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "FileLocker" + File.separator + "vault0"
					+ File.separator + "temp" + File.separator + "video"));

			activity.activity
					.startActivity(Intent.createChooser(sharingIntent,
							"Share Video via"));
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// Runs on the main thread after doInBackground, hiding the views shown in onPreExecute
		// whether or not the share went ahead.
		activity.videoProgressLayout.setVisibility(View.GONE);
		activity.videoProgressBar.setVisibility(View.GONE);
		activity.videoProgressText.setVisibility(View.GONE);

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
