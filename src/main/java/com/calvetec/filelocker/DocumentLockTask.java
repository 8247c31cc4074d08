package com.calvetec.filelocker;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.calvetec.filelocker.imageGallery.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Encrypts each pending document into FileLocker/vault/document on external storage, then deletes
 * the originals it locked and their media store rows.
 */
class DocumentLockTask extends AsyncTask<Void, Void, Void> {
	final Documentfiles activity;
	
	DocumentLockTask(Documentfiles documentfiles) {
		activity=documentfiles;
	}

	@Override
	protected Void doInBackground(Void... params) {

		boolean[] done = new boolean[activity.pendingItems.size()];
		for (int i = 0; i < activity.pendingItems.size(); i++) {
			String fullPath = ((MediaItem) activity.pendingItems.get(i)).path;

			/*
			 * Split path to get the file name without extension and the
			 * original extension, to which the LOCK extension is appended
			 */
			int begin;
			// Example: "/sdcard/Docs/my.report.pdf" gives fileName "my.report" (from the last slash
			// to the last dot) and the output name "my.report.pdf.lock".
			String devidedPath[] = fullPath.split("\\.");
			begin = fullPath.lastIndexOf("/");

			String fileName = fullPath.substring(begin + 1,
					fullPath.lastIndexOf("."));
			String orglExtension = devidedPath[devidedPath.length - 1];

			try {
				InputStream fis = new FileInputStream(
						((MediaItem) activity.pendingItems.get(i)).path);
				// FileOutputStream throws if the vault folder does not exist. The catch below
				// handles it.
				File file = new File(Environment.getExternalStorageDirectory()
						.getPath()
						+ File.separator
						+ "FileLocker"
						+ File.separator
						+ "vault"
						+ File.separator
						+ "document"
						+ File.separator
						+ fileName
						+ "."
						+ orglExtension + "." + "lock");
				// A name already in the vault gets "(1)", "(2)"... so nothing is overwritten.
				for (int n = 1; file.exists(); n++)
					file = new File(file.getParent(), fileName + "(" + n + ")." + orglExtension + ".lock");
				FileOutputStream fos = new FileOutputStream(file.getPath());

				FileEncryptor encryptor = new FileEncryptor();
				done[i] = encryptor.encrypt(fis, fos);

			} catch (Exception e) {
				// A failure is printed and the loop moves on to the next file.
				e.printStackTrace();
			}
		}

		/*
		 * Delete the original documents and their media store entries.
		 */
		for (int k = 0; k < activity.pendingItems.size(); k++) {
			// Only items whose encryption above succeeded are removed.
			if (!done[k])
				continue;
			File file = new File(
					((MediaItem) activity.pendingItems.get(k)).path);

			if (file.exists()) {
				file.delete();
			}

			ContentResolver mediaResolver = activity.getContentResolver();
			Uri mediaUri = MediaStore.Files.getContentUri("external");
			String where = MediaStore.MediaColumns.DATA + "=?";

			mediaResolver.delete(mediaUri, where, new String[] { file.toString() });
		}
		return null;
	}

	@Override
	protected void onPreExecute() {

		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingBarSecondary.setVisibility(View.VISIBLE);
		activity.loadingText.setVisibility(View.VISIBLE);

		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		// Reloads the list so the moved documents drop out of the grid.
		new DocumentLoadTask(activity).execute();
		activity.adapter.notifyDataSetChanged();
		// Sets FlagValue to true after every run.
		activity.getSharedPreferences("PREFERENCE",
				activity.MODE_PRIVATE).edit().putBoolean("FlagValue", true)
				.commit();
		activity.loadingLayout.setVisibility(View.GONE);
		activity.loadingBarSecondary.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);

		super.onPostExecute(result);
	}
}
