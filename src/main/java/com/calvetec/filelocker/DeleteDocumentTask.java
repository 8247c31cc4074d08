/*
 * Deletes, off the UI thread, the document files whose paths the host has queued in
 * documentPathsToDelete. It then shows a toast, refreshes the adapter, hides the document loading
 * views and starts a VaultDocumentLoader to rebuild the list. onPreExecute shows those same views
 * first, so they cover the whole delete-and-reload span.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteDocumentTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;

	DeleteDocumentTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// An empty list skips the loop entirely, and a queued path that no longer exists on disk
		// is passed over.
		if (host.documentPathsToDelete.size() > 0) {
			// If files were selected
			// Delete the files
			for (int i = 0; i < host.documentPathsToDelete.size(); i++) {
				File file = new File(host.documentPathsToDelete.get(i));

				if (file.exists()) {
					file.delete();
				}
			}
		}
		return null;
	}

	protected void onPostExecute(Void v) {
		Toast.makeText(host.activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
		host.documentAdapter.notifyDataSetChanged();
		host.documentLoadingProgress.setVisibility(View.GONE);
		host.documentLoadingLayout.setVisibility(View.GONE);
		host.documentLoadingText.setVisibility(View.GONE);
		new VaultDocumentLoader(host).execute();
		super.onPostExecute(v);
	}

	protected void onPreExecute() {
		host.documentLoadingProgress.setVisibility(View.VISIBLE);
		host.documentLoadingLayout.setVisibility(View.VISIBLE);
		host.documentLoadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
