package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ShareVideoTask extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	ShareVideoTask(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void shareVideo(Void... params) {
		for (int i = 0; i < activity.shareVideoPaths.size(); i++) {
			activity.shareVideoPaths.get(i).split("\\.");
		}
		boolean decrypted = false;
		// If shareVideoPaths is empty, get(0) throws inside this try, so decrypted stays false and
		// nothing is shared.
		try {
			FileInputStream inputStream = new FileInputStream(
					activity.shareVideoPaths.get(0));
			// PlayVideoTask writes this same path, so playing and sharing overwrite each other's
			// decrypted copy.
			File file = new File(
					Environment.getExternalStorageDirectory().getPath()
							+ File.separator + "FileLocker"+File.separator+"vault"+File.separator+"temp"
							+ File.separator + "video");
			FileOutputStream outStream = new FileOutputStream(file.getPath());
			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(inputStream, outStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (decrypted) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("video/*");
			// The extra points at the same directory and name as the file just written, so the
			// shared stream is that decrypted copy.
			share.putExtra(
					Intent.EXTRA_STREAM,
					Uri.parse("file:///"
							+ Environment.getExternalStorageDirectory()
									.getPath() + File.separator + "FileLocker"+File.separator+"vault"+File.separator+"temp"
							+ File.separator + "video"));
			activity.activity
					.startActivity(Intent.createChooser(share, "Share Video via"));
		}

		return null;
	}

	protected void refreshAfterVideoShare(Void result) {
		activity.videoLoadingLayout.setVisibility(View.GONE);
		activity.videoLoadingProgress.setVisibility(View.GONE);
		activity.videoLoadingText.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.videoLoadingText.setVisibility(View.VISIBLE);
		activity.videoLoadingLayout.setVisibility(View.VISIBLE);
		activity.videoLoadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return shareVideo(params);
	}

	protected void onPostExecute(Void result) {
		refreshAfterVideoShare(result);
	}
}
