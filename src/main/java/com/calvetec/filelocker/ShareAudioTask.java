package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ShareAudioTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;

	ShareAudioTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String splitedString[] = null;
		for (int i = 0; i < host.audioPathsToShare.size(); i++) {
			splitedString = host.audioPathsToShare.get(i).split("\\.");
		}
		boolean decrypted = false;
		try {
			// An empty list makes get(0) throw inside the try, so decrypted stays false and no
			// chooser is shown.
			FileInputStream fis = new FileInputStream(host.audioPathsToShare.get(0));

			File directory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker"
					+ File.separator + "vault" + File.separator + "temp" + File.separator + "music");
			// This is the same temp path that PlayAudioTask writes to, so sharing overwrites any
			// audio decrypted for playback.
			FileOutputStream fos = new FileOutputStream(directory.getPath());

			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(fis, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The chooser is started only when the decryptor reported success for the whole file.
		if (decrypted) {
			Intent audioIntent = new Intent(Intent.ACTION_SEND);
			audioIntent.setType("audio/*");
			audioIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "FileLocker" + File.separator + "vault" + File.separator + "temp" + File.separator + "music"));
			host.activity.startActivity(Intent.createChooser(audioIntent, "Share Audio via"));
		}
		return null;
	}

	protected void onPostExecute(Void v) {
		host.audioLoadingProgress.setVisibility(View.GONE);
		host.audioLoadingLayout.setVisibility(View.GONE);
		host.audioLoadingText.setVisibility(View.GONE);
		super.onPostExecute(v);
	}

	protected void onPreExecute() {
		host.audioLoadingProgress.setVisibility(View.VISIBLE);
		host.audioLoadingLayout.setVisibility(View.VISIBLE);
		host.audioLoadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
