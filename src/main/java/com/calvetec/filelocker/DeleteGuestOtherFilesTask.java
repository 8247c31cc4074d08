/*
 * Deletes each existing path in deletePaths for the guest other-files page, showing that page's
 * progress views during the work. It then hides them, shows a toast and reloads the page with
 * LoadGuestOtherFilesTask. deletePaths must be set before execute.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteGuestOtherFilesTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	DeleteGuestOtherFilesTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (activity.deletePaths.size() > 0) {
			for (int i = 0; i < activity.deletePaths.size(); i++) {
				File deletePath = new File(
						activity.deletePaths.get(i));
				if (deletePath.exists()) {
					deletePath.delete();
				}
			}
			// Both branches return null; an empty list simply skips the loop and still reaches the
			// toast and reload.
			return null;
		}else
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {

		Toast.makeText(activity.activity, "file deleted!!!", Toast.LENGTH_SHORT)
				.show();
		activity.otherAdapter.notifyDataSetChanged();
		activity.otherProgressLayout.setVisibility(View.GONE);
		activity.otherProgressBar.setVisibility(View.GONE);
		activity.otherProgressText.setVisibility(View.GONE);

		new LoadGuestOtherFilesTask(activity).execute();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.otherProgressText.setVisibility(View.VISIBLE);
		activity.otherProgressLayout.setVisibility(View.VISIBLE);
		activity.otherProgressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
