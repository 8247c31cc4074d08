/*
 * Lists the files in the vault audio folder on a background thread, then shows them in a
 * multi-select grid with a count. scanAudioFiles replaces audioPaths and audioNames with new lists
 * on each run and fills them in step, so index i in both names the same file. showAudioList then
 * builds a SelectableGridAdapter from them on the UI thread.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

class VaultAudioLoader extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	VaultAudioLoader(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void scanAudioFiles(Void... params) {
		activity.audioPaths = new ArrayList<String>();
		activity.audioNames = new ArrayList<String>();
		File dir = null;
		dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "FileLocker" + File.separator + "vault" + File.separator + "audio");
		// listFiles returns null when the folder is missing or cannot be read. Both lists then
		// stay empty and "No audio in Vault." is shown.
		File[] audioFileList = dir.listFiles();
		if (audioFileList != null) {
			for (int i = 0; i < audioFileList.length; i++) {
				String path = audioFileList[i].getPath();
				String[] segments = path.split("\\.");
				// The title is the text after the last "/" in the part of the path before its
				// first dot. For example, ".../audio/song.mp3.x" gives "song".
				String audioTitle = segments[0].substring(segments[0].lastIndexOf("/") + 1,
						segments[0].length());
				activity.audioPaths.add(path);
				activity.audioNames.add(audioTitle);
			}
		}
		return null;
	}

	protected void showAudioList(Void result) {
		activity.audioAdapter = new SelectableGridAdapter(activity.activity,
				activity.audioPaths);
		activity.audioAdapter.setNames(activity.audioNames);
		activity.audioGrid.setAdapter(activity.audioAdapter);
		// The modal multiple-choice mode lets the user select several grid items at once.
		activity.audioGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		if (activity.audioPaths.size() > 0)
			activity.audioCountText.setText("Total Audio: "
					+ activity.audioPaths.size());
		else
			activity.audioCountText.setText("No audio in Vault.");
		activity.audioProgress.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.audioProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return scanAudioFiles(params);
	}

	protected void onPostExecute(Void result) {
		showAudioList(result);
	}
}
