/*
 * Lists the files in the vault document folder on a background thread, then shows them in a
 * multi-select grid with a count. scanDocumentFiles fills three parallel lists, paths, names and
 * extensions, so index i in each refers to the same file. showDocumentList passes names and
 * extensions to the DocumentGridAdapter with setFileData on the UI thread. The lists are replaced
 * with new ones on each run, not cleared.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

class VaultDocumentLoader extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	VaultDocumentLoader(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void scanDocumentFiles(Void... params) {
		activity.documentPaths = new ArrayList<String>();
		activity.documentNames = new ArrayList<String>();
		activity.documentExtensions = new ArrayList<String>();
		File dir = null;
		dir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "FileLocker"+File.separator+"vault"+File.separator+"document");
		// A null result, from a missing or unreadable folder, leaves all three lists empty and the
		// empty message is shown.
		File[] documentFileList = dir.listFiles();
		if (documentFileList != null) {
			for (int i = 0; i < documentFileList.length; i++) {
				String path = documentFileList[i].getPath();
				String[] segments = path.split("\\.");
				// The title is the text after the last "/" in the part before the first dot. For
				// example, ".../document/notes.txt.x" gives "notes".
				String documentTitle = segments[0].substring(
						segments[0].lastIndexOf("/") + 1, segments[0].length());
				// The extension is the second-to-last dot part, so the same "notes.txt.x" gives
				// "txt".
				String documentExtension = segments[segments.length - 2];
				activity.documentPaths.add(path);
				activity.documentNames.add(documentTitle);
				activity.documentExtensions.add(documentExtension);
			}
		}
		return null;
	}

	protected void showDocumentList(Void result) {
		activity.documentAdapter = new DocumentGridAdapter(activity.activity,
				activity.documentPaths);
		activity.documentAdapter.setFileData(activity.documentNames,
				activity.documentExtensions);
		activity.documentGrid.setAdapter(activity.documentAdapter);
		activity.documentGrid
				.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		// The count and the grid both come from documentPaths, so they always agree.
		if (activity.documentPaths.size() > 0)
			activity.documentCountText.setText("Total Document: "
					+ activity.documentPaths.size());
		else
			activity.documentCountText.setText("No document in Vault.");
		activity.documentProgress.setVisibility(View.GONE);

		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.documentProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... arg0) {
		return scanDocumentFiles(arg0);
	}

	protected void onPostExecute(Void result) {
		showDocumentList(result);
	}
}
