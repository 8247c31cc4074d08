package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class PlayAudioTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;
	/**
	 * Stays false when decryption fails or any exception is thrown, which suppresses the chooser.
	 */
	boolean decrypted;

	PlayAudioTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			host.audioIntent.setAction(android.content.Intent.ACTION_VIEW);
			FileInputStream fis = new FileInputStream(host.audioPaths.get(host.selectedAudioIndex));

			// Every play reuses the same temp path, so each run overwrites the previously
			// decrypted audio.
			File tempFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker"
					+ File.separator + "vault" + File.separator + "temp" + File.separator + "music");
			FileOutputStream fos = new FileOutputStream(tempFile.getPath());

			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(fis, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		playAudio(v);
		super.onPostExecute(v);
	}

	protected void playAudio(Void v) {
		File audioFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker" + File.separator
				+ "vault" + File.separator + "temp" + File.separator + "music");
		// The temp name has no extension, so the generic audio type is set on the intent directly.
		host.audioIntent.setDataAndType(Uri.fromFile(audioFile), "audio/*");
		if (decrypted) host.activity.startActivity(Intent.createChooser(host.audioIntent, "Play audio via"));
		host.audioLoadingProgress.setVisibility(View.GONE);
		host.audioLoadingLayout.setVisibility(View.GONE);
		host.audioLoadingText.setVisibility(View.GONE);
	}

	@Override
	protected void onPreExecute() {
		host.audioLoadingProgress.setVisibility(View.VISIBLE);
		host.audioLoadingLayout.setVisibility(View.VISIBLE);
		host.audioLoadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
