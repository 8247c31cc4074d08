/*
 * Deletes the audio files in owner.checkedItems on a background thread and removes their
 * MediaStore rows, showing the owner's loading views meanwhile. When it finishes, it notifies the
 * adapter and starts an AudioRefreshTask to requery the list.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class AudioDeleteTask extends AsyncTask<Void, Void, Void> {

	final AudiofilesG owner;

	AudioDeleteTask(final AudiofilesG parent) {

		owner = parent;
	}

	@Override
	protected Void doInBackground(Void... params) {
		for (int i = 0; i < owner.checkedItems.size(); i++) {
			File audio = new File(owner.checkedItems.get(i).path);

			if (audio.exists()) {
				// A file that exists but cannot be deleted keeps its MediaStore row, while a file
				// that is already missing still has its row removed.
				if (!audio.delete()) continue;
			}
			owner.getContentResolver().delete

			(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Audio.Media.DATA + "=?", new String[] { audio.getPath() });

		}

		return null;
	}
	
	@Override
	protected void onPreExecute() {
		
		owner.loadingLayout.setVisibility(View.VISIBLE);
		owner.loadingText.setVisibility(View.VISIBLE);
		owner.loadingAudioProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		
		owner.loadingLayout.setVisibility(View.GONE);
		owner.loadingText.setVisibility(View.GONE);
		owner.loadingAudioProgress.setVisibility(View.GONE);
		Toast.makeText(owner, "file deleted!!!", Toast.LENGTH_SHORT).show();
		owner.adapter.notifyDataSetChanged();
		// Requery so the list drops the deleted entries.
		new AudioRefreshTask(owner).execute();
		super.onPostExecute(result);
		
	}

}
