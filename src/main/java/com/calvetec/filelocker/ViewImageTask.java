/*
 * Decrypts the image at imagePaths[selectedImageIndex] into the fixed temp file "image" in the
 * background. When that succeeds, it starts an ImageViewLauncher for the host on the UI thread.
 * The decrypted field carries the background result to onPostExecute. The image loading views are
 * hidden there whether or not the viewer is launched.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ViewImageTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;
	/**
	 * Set only by a completed decrypt call; it stays false if opening either stream or decrypting
	 * throws.
	 */
	boolean decrypted;

	ViewImageTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			FileInputStream fis = new FileInputStream(host.imagePaths.get(host.selectedImageIndex));

			File directory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker"
					+ File.separator + "vault" + File.separator + "temp" + File.separator + "image");
			// Each view overwrites the same temp file, which ShareImageTask also writes.
			FileOutputStream fos = new FileOutputStream(directory.getPath());

			DesFileDecryptor decryptor = new DesFileDecryptor();
			decrypted = decryptor.decrypt(fis, fos);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		openImageViewer(v);
		super.onPostExecute(v);
	}

	protected void openImageViewer(@SuppressWarnings("unused") Void v) {
		ImageViewLauncher imageViewLauncher = new ImageViewLauncher(host);
		// The launcher is constructed every time but executed only after a successful decrypt.
		if (decrypted) imageViewLauncher.execute();
		host.imageLoadingProgress.setVisibility(View.GONE);
		host.imageLoadingText.setVisibility(View.GONE);
		host.imageLoadingLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onPreExecute() {
		host.imageLoadingProgress.setVisibility(View.VISIBLE);
		host.imageLoadingText.setVisibility(View.VISIBLE);
		host.imageLoadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
