package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ShareDocumentTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;

	ShareDocumentTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String splitedString[] = null;
		for (int i = 0; i < host.documentPathsToShare.size(); i++) {
			splitedString = host.documentPathsToShare.get(i).split("\\.");
		}
		boolean decrypted = false;
		try {
			// Only index 0 is decrypted. An empty list throws here, inside the try, and leaves
			// decrypted false.
			FileInputStream fis = new FileInputStream(host.documentPathsToShare.get(0));

			File directory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker"
					+ File.separator + "vault" + File.separator + "temp" + File.separator + "document");

			// Shares the temp path PlayDocumentTask opens, so the last writer of "document" wins.
			FileOutputStream fos = new FileOutputStream(directory.getPath());

			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(fis, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (decrypted) {
			Intent documentIntent = new Intent(Intent.ACTION_SEND);
			documentIntent.setType("text/*");
			documentIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "FileLocker" + File.separator + "vault" + File.separator + "temp" + File.separator
					+ "document"));
			host.activity.startActivity(Intent.createChooser(documentIntent, "Share document via"));
		}
		return null;
	}

	protected void onPostExecute(Void v) {
		host.documentLoadingProgress.setVisibility(View.GONE);
		host.documentLoadingLayout.setVisibility(View.GONE);
		host.documentLoadingText.setVisibility(View.GONE);
		super.onPostExecute(v);
	}

	protected void onPreExecute() {
		host.documentLoadingProgress.setVisibility(View.VISIBLE);
		host.documentLoadingLayout.setVisibility(View.VISIBLE);
		host.documentLoadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
