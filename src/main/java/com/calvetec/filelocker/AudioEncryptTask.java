/*
 * Encrypts each file in owner.selectedItems into the vault0/audio folder on external storage, then
 * deletes the originals that encrypted and drops their MediaStore rows. The work runs in two
 * passes, so no original is removed before every file has been tried, and the done array links the
 * passes by index. Afterwards it sets a preference flag and starts an AudioRefreshTask.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class AudioEncryptTask extends AsyncTask<Void, Void, Void> {

	final AudiofilesG owner;

	AudioEncryptTask(final AudiofilesG parent) {

		owner = parent;
	}

	@Override
	protected void onPreExecute() {
		owner.loadingLayout.setVisibility(View.VISIBLE);
		owner.loadingText.setVisibility(View.VISIBLE);
		owner.loadingAudioProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		String audioFolder = null, filePath = null;
		boolean[] done = new boolean[owner.selectedItems.size()];
		for (int i = 0; i < owner.selectedItems.size(); i++) {

			String[] nameParts = owner.selectedItems.get(i).path.split("\\.");
			// The base name runs from after the last slash to the last dot, so /music/song.mp3
			// gives "song", and the last split part gives "mp3".
			String audioname = owner.selectedItems.get(i).path.substring(
					owner.selectedItems.get(i).path.lastIndexOf("/") + 1,
					owner.selectedItems.get(i).path.lastIndexOf("."));

			try {
				FileInputStream fis = new FileInputStream(
						owner.selectedItems.get(i).path);

				String storageRoot = Environment.getExternalStorageDirectory()
						.getPath();
				audioFolder = storageRoot + File.separator + "FileLocker"
						+ File.separator + "vault0" + File.separator + "audio"
						+ File.separator;
				filePath = audioFolder + audioname + "." + nameParts[nameParts.length - 1] + ".lock";

				File encryptedAudio = new File(filePath);
				// If song.mp3.lock is taken, the loop tries song(1).mp3.lock, then
				// song(2).mp3.lock, and so on until it finds a free name.
				for (int n = 1; encryptedAudio.exists(); n++)
					encryptedAudio = new File(audioFolder + audioname + "(" + n + ")." + nameParts[nameParts.length - 1] + ".lock");
				FileOutputStream fos = new FileOutputStream(
						encryptedAudio.getPath());
				FileEncryptor fe = new FileEncryptor();
				// Stays false when encryption fails or anything above throws, so that original is
				// kept.
				done[i] = fe.encrypt(fis, fos);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		for (int j = 0; j < owner.selectedItems.size(); j++) {
			if (!done[j])
				continue;

			File audio = new File(owner.selectedItems.get(j).path);

			if (audio.exists()) {
				audio.delete();
			}
			owner.getContentResolver()
					.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							MediaStore.Audio.Media.DATA + "=?",
							new String[] { audio.getPath() });

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		owner.adapter.notifyDataSetChanged();
		// commit() writes the flag synchronously, before the refresh starts.
		owner.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
				.putBoolean("FlagValue", true).commit();
		owner.loadingLayout.setVisibility(View.GONE);
		owner.loadingText.setVisibility(View.GONE);
		owner.loadingAudioProgress.setVisibility(View.GONE);
		new AudioRefreshTask(owner).execute();
		super.onPostExecute(result);
	}
}
