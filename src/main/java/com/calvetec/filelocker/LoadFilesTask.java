/*
 * Loads the document list in the background through the activity's loadDocuments. Back on the UI
 * thread, it builds a new SelectableGridAdapter over fileItems, or hides the grid and shows a "No
 * files!!!" toast. The loading bar is shown before the load and hidden after it in both cases.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.calvetec.filelocker.adapter.SelectableGridAdapter;

class LoadFilesTask extends AsyncTask<Void, Void, Void> {
	final DocumentfilesG activity;

	LoadFilesTask(DocumentfilesG docfiles) {
		this.activity = docfiles;
	}

	protected Void loadFiles(Void... params) {
		activity.loadDocuments();
		return null;
	}

	protected void showFiles(Void result) {
		if (activity.fileItems.size() > 0) {
			activity.adapter = new SelectableGridAdapter(activity, 0, activity.fileItems, false);
			// Titles and extensions are given to the adapter before it is attached to the grid.
			activity.adapter.setTitlesAndExtensions(activity.titles,activity.extensions);
			activity.gridView.setAdapter(activity.adapter);
		} else {
			activity.gridView.setVisibility(View.GONE);
			Toast.makeText(activity.getApplicationContext(), "No files!!!", Toast.LENGTH_SHORT).show();
		}
		activity.loadingBar.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadFiles(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showFiles(result);
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
