/*
 * Decrypts each queued audio file into the currently selected folder under its name without the
 * vault suffix, then deletes the encrypted originals and reloads the audio list. Decryption and
 * deletion are two separate passes joined by the done array. An original is only removed after
 * every export attempt has finished and its own decrypt returned true.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ExportAudioTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;

	ExportAudioTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		boolean[] done = new boolean[host.audioPathsToExport.size()];
		for (int i = 0; i < host.audioPathsToExport.size(); i++) {
			String splitedString[] = host.audioPathsToExport.get(i).split("\\.");
			// For a path ending in "clip.mp3.dat", split puts "mp3" at length-2 and the regex
			// strips ".mp3.dat", so the target name becomes "clip.mp3".
			String fileName = new File(host.audioPathsToExport.get(i)).getName().replaceFirst("\\.[^.]*\\.[^.]*$", "");
			System.out.println("Test " + fileName + splitedString[splitedString.length - 2]);

			try {
				FileInputStream fis = new FileInputStream(host.audioPathsToExport.get(i));
				File file = new File(host.folderPaths[host.selectedFolderIndex] + File.separator + fileName + "."
						+ splitedString[splitedString.length - 2]);
				// If "clip.mp3" already exists, the loop tries "clip(1).mp3", then "clip(2).mp3",
				// and so on until it finds a free name.
				for (int n = 1; file.exists(); n++)
					file = new File(host.folderPaths[host.selectedFolderIndex], fileName + "(" + n + ")." + splitedString[splitedString.length - 2]);
				FileOutputStream fos = new FileOutputStream(file.getPath());
				DesFileDecryptor fecryptor = new DesFileDecryptor();
				done[i] = fecryptor.decrypt(fis, fos);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < host.audioPathsToExport.size(); i++) {
			// An exception leaves done[i] at its default false, so that original stays in the
			// vault.
			if (!done[i])
				continue;
			File encFile = new File(host.audioPathsToExport.get(i));

			if (encFile.exists()) {
				encFile.delete();
			}
		}

		return null;
	}

	protected void onPostExecute(Void v) {
		onExportFinished(v);
		super.onPostExecute(v);
	}

	protected void onExportFinished(Void v) {
		host.audioAdapter.notifyDataSetChanged();
		host.audioLoadingProgress.setVisibility(View.GONE);
		host.audioLoadingLayout.setVisibility(View.GONE);
		host.audioLoadingText.setVisibility(View.GONE);
		new VaultAudioLoader(host).execute();
	}

	@Override
	protected void onPreExecute() {
		host.audioLoadingProgress.setVisibility(View.VISIBLE);
		host.audioLoadingLayout.setVisibility(View.VISIBLE);
		host.audioLoadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
