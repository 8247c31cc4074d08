/*
 * Lists the files in the guest vault's other folder in the background and binds them to the
 * other-file grid with their display names and extensions. doInBackground rebuilds the three
 * parallel lists, and onPostExecute hands them to an OtherFileGridAdapter, turns on modal
 * multi-select and sets the count text.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

class LoadGuestOtherFilesTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	LoadGuestOtherFilesTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {

		activity.otherPaths = new ArrayList<String>();
		activity.otherNames = new ArrayList<String>();
		activity.otherExtensions = new ArrayList<String>();
		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "FileLocker" + File.separator
				+ "vault0" + File.separator + "other");
		File[] files = folder.listFiles();
		// listFiles returns null when the folder is missing or unreadable, and then all three
		// lists stay empty.
		if (files != null) {
			for (int i = 0; i < files.length; i++) {

				String path = files[i].getPath();
				String[] filepathSplitter = path.split("\\.");
				// For .../other/report.pdf.enc the split gives [.../other/report, pdf, enc], so
				// the name is report and the stored extension, the second-to-last part, is pdf.
				String name = filepathSplitter[0].substring(
						filepathSplitter[0].lastIndexOf("/") + 1,
						filepathSplitter[0].length());
				activity.otherPaths.add(path);
				activity.otherNames.add(name);
				activity.otherExtensions
						.add(filepathSplitter[filepathSplitter.length - 2]);

			}

		}
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {

		activity.otherAdapter = new OtherFileGridAdapter(activity.activity,
				activity.otherPaths);
		activity.otherAdapter.setFileData(activity.otherNames,
				activity.otherExtensions);
		activity.otherGrid.setAdapter(activity.otherAdapter);
		activity.otherGrid
				.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		if (activity.otherPaths.size() > 0) {
			activity.otherCountText.setText("Other files: "
					+ activity.otherPaths.size());
		} else {
			activity.otherCountText.setText("No files in Vault.");
		}
		activity.otherLoading.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.otherLoading.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
