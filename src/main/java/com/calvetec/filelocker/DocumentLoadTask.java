/*
 * Loads the document list off the main thread, then on the main thread builds a new
 * SelectableGridAdapter from activity.fileItems with its titles and extensions. An empty list
 * hides the grid and shows a toast instead.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.calvetec.filelocker.adapter.SelectableGridAdapter;

class DocumentLoadTask extends AsyncTask<Void, Void, Void> {

	final Documentfiles activity;

	DocumentLoadTask(Documentfiles documentfiles) {
		activity=documentfiles;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// load the document files.
		activity.loadDocuments();
		return null;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (activity.fileItems.size() > 0) {
			// A new adapter is created on each load rather than refreshing the existing one.
			activity.adapter = new SelectableGridAdapter(
					activity, 0, activity.fileItems, false);
			activity.adapter.setTitlesAndExtensions(
					activity.titles,
					activity.extensions);
			activity.gridView.setAdapter(activity.adapter);
		} else {
			activity.gridView.setVisibility(View.GONE);
			Toast.makeText(activity.getApplicationContext(), "No files!!!",
					Toast.LENGTH_SHORT).show();
		}
		activity.loadingBar.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

}
