/*
 * Deletes the audio files listed in host.audioPathsToDelete off the main thread. The loading views
 * stay visible while it runs, and afterwards it refreshes audioAdapter and starts VaultAudioLoader
 * to rebuild the list.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteVaultAudioTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;

	DeleteVaultAudioTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// An empty list skips the loop, but onPostExecute still shows the toast and reloads.
		if (host.audioPathsToDelete.size() > 0) {
			// If files were selected
			// Delete the files
			for (int i = 0; i < host.audioPathsToDelete.size(); i++) {
				File file = new File(host.audioPathsToDelete.get(i));

				if (file.exists()) {
					// The result of delete is not checked, so a failed delete does not stop the
					// loop from trying the remaining paths.
					file.delete();
				}
			}
		}
		return null;
	}

	protected void onPostExecute(Void v) {
		Toast.makeText(host.activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
		host.audioAdapter.notifyDataSetChanged();
		host.audioLoadingProgress.setVisibility(View.GONE);
		host.audioLoadingLayout.setVisibility(View.GONE);
		host.audioLoadingText.setVisibility(View.GONE);
		new VaultAudioLoader(host).execute();
		super.onPostExecute(v);
	}

	protected void onPreExecute() {
		host.audioLoadingProgress.setVisibility(View.VISIBLE);
		host.audioLoadingLayout.setVisibility(View.VISIBLE);
		host.audioLoadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
