package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ShareImageTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;

	ShareImageTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String splitedString[] = null;
		for (int i = 0; i < host.imagePathsToShare.size(); i++) {
			splitedString = host.imagePathsToShare.get(i).split("\\.");
		}
		boolean decrypted = false;
		try {
			// With no queued image, get(0) throws inside the try, decrypted stays false and
			// nothing is shared.
			FileInputStream fis = new FileInputStream(host.imagePathsToShare.get(0));

			File directory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker"
					+ File.separator + "vault" + File.separator + "temp" + File.separator + "image");

			// ViewImageTask decrypts into this same path, so sharing replaces any image decrypted
			// for viewing.
			FileOutputStream fos = new FileOutputStream(directory.getPath());

			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(fis, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The chooser is started only when the decryptor reported success for the whole file.
		if (decrypted) {
			Intent imageIntent = new Intent(Intent.ACTION_SEND);
			imageIntent.setType("image/*");
			imageIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "FileLocker" + File.separator + "vault" + File.separator + "temp" + File.separator + "image"));
			host.activity.startActivity(Intent.createChooser(imageIntent, "Share Image via"));
		}
		return null;
	}

	protected void onPostExecute(Void v) {
		host.imageLoadingProgress.setVisibility(View.GONE);
		host.imageLoadingText.setVisibility(View.GONE);
		host.imageLoadingLayout.setVisibility(View.GONE);
		super.onPostExecute(v);
	}

	protected void onPreExecute() {
		host.imageLoadingProgress.setVisibility(View.VISIBLE);
		host.imageLoadingText.setVisibility(View.VISIBLE);
		host.imageLoadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
