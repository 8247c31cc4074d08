/*
 * Decrypts the document at documentPaths[selectedDocumentIndex] to a fixed temp file named
 * "document", then opens it through an ACTION_VIEW chooser on the UI thread. Because the temp file
 * has no extension, the MIME type is worked out from the stored vault path. The chooser only
 * appears when the decrypted flag set in the background is true. The loading views are hidden in
 * either case.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class PlayDocumentTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;
	/**
	 * Written in doInBackground and read in openDocument; it stays false on any exception.
	 */
	boolean decrypted;

	PlayDocumentTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			host.documentIntent.setAction(android.content.Intent.ACTION_VIEW);
			FileInputStream fis = new FileInputStream(host.documentPaths.get(host.selectedDocumentIndex));

			// Each open overwrites this one temp file, so only the latest decrypted document is
			// kept there.
			File tempFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker"
					+ File.separator + "vault" + File.separator + "temp" + File.separator + "document");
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
		openDocument(v);
		super.onPostExecute(v);
	}

	protected void openDocument(@SuppressWarnings("unused") Void v) {
		File documentFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker" + File.separator
				+ "vault" + File.separator + "temp" + File.separator + "document");
		// Takes the second-to-last dot part of the vault path: "report.pdf.dat" gives "pdf", which
		// MimeTypeMap maps to "application/pdf".
		String[] parts = host.documentPaths.get(host.selectedDocumentIndex).split("\\.");
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.length - 2]);
		host.documentIntent.setDataAndType(Uri.fromFile(documentFile), type != null ? type : "text/*");
		if (decrypted) host.activity.startActivity(Intent.createChooser(host.documentIntent, "Open file via"));
		host.documentLoadingProgress.setVisibility(View.GONE);
		host.documentLoadingLayout.setVisibility(View.GONE);
		host.documentLoadingText.setVisibility(View.GONE);
	}

	@Override
	protected void onPreExecute() {
		host.documentLoadingProgress.setVisibility(View.VISIBLE);
		host.documentLoadingLayout.setVisibility(View.VISIBLE);
		host.documentLoadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
