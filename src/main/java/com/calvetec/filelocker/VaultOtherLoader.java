/*
 * Lists the files in the vault "other" folder on a background thread, then shows them in a
 * multi-select grid with a count. scanOtherFiles fills otherPaths, otherNames and otherExtensions
 * in step, so index i in each describes the same file. OpenOtherFileTask later reads otherPaths by
 * the selected index, and RestoreFilesTask reruns this loader after a restore. showOtherFileList
 * builds the OtherFileGridAdapter on the UI thread.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

class VaultOtherLoader extends AsyncTask<Void, Void, Void> {

	VaultActivity activity;

	VaultOtherLoader(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void scanOtherFiles(Void... params) {

		// New lists replace the old ones, so a rerun never keeps stale entries.
		activity.otherPaths = new ArrayList<String>();
		activity.otherNames = new ArrayList<String>();
		activity.otherExtensions = new ArrayList<String>();

		File dir = null;

		dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "FileLocker"+File.separator+"vault"+File.separator+"other");

		// A null listing, from a missing or unreadable folder, leaves the lists empty and shows
		// "No files in Vault.".
		File[] otherFileList = dir.listFiles();
		if (otherFileList != null) {
			for (int i = 0; i < otherFileList.length; i++) {
				String path = otherFileList[i].getPath();
				String[] segments = path.split("\\.");
				// For example, ".../other/photo.raw.x" gives the title "photo", the text before
				// the first dot after the last "/".
				String otherTitle = segments[0].substring(segments[0]
						.lastIndexOf("/") + 1, segments[0].length());
				// The same example gives the extension "raw", the second-to-last dot part.
				String otherExtension = segments[segments.length - 2];
				activity.otherPaths.add(path);
				activity.otherNames.add(otherTitle);
				activity.otherExtensions.add(otherExtension);
			}
		}
		return null;
	}

	protected void showOtherFileList(Void result) {
		activity.otherAdapter = new OtherFileGridAdapter(activity.activity,
				activity.otherPaths);
		activity.otherAdapter.setFileData(activity.otherNames,
				activity.otherExtensions);
		activity.otherGrid.setAdapter(activity.otherAdapter);
		activity.otherGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		if (activity.otherPaths.size() > 0)
			activity.otherCountText.setText("Other files: "
					+ activity.otherPaths.size());

		else
			activity.otherCountText.setText("No files in Vault.");
		activity.otherProgress.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.otherProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return scanOtherFiles(params);
	}

	protected void onPostExecute(Void result) {
		showOtherFileList(result);
	}

}
