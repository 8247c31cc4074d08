/*
 * Runs as an AsyncTask: onPreExecute shows the three loading views, doInBackground works through
 * activity.queue off the main thread, and onPostExecute hides the views again. The reload is
 * started as a separate DocumentLoadTask.
 */
package com.calvetec.filelocker;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.calvetec.filelocker.imageGallery.MediaItem;

import java.io.File;

/**
 * Deletes every file in activity.queue and, unless the delete fails, its media store row, then
 * reloads the list.
 */
class DocumentDeleteTask extends AsyncTask<Void, Void, Void> {

	final Documentfiles activity;

	DocumentDeleteTask(Documentfiles documentfiles) {
		activity=documentfiles;
	}

	@Override
	protected Void doInBackground(Void... params) {
		for (int i = 0; i < activity.queue.size(); i++) {
			File file = new File(
					((MediaItem) activity.queue.get(i)).path);

			if (file.exists()) {
				// Only a failed delete of an existing file skips the media store step; a path that
				// no longer exists still has its row removed.
				if (!file.delete()) continue;
			}

			ContentResolver mediaResolver = activity.getContentResolver();
			Uri mediaUri = MediaStore.Files.getContentUri("external");
			String where = MediaStore.MediaColumns.DATA + "=?";

			// The row is matched on the DATA column against the file path, which is passed as a
			// bound argument.
			mediaResolver.delete(mediaUri, where, new String[] { file.toString() });
		}
		return null;

	}

	@Override
	protected void onPreExecute() {
		activity.loadingBarSecondary.setVisibility(View.VISIBLE);
		activity.loadingText.setVisibility(View.VISIBLE);
		activity.loadingLayout.setVisibility(View.VISIBLE);

		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		// The toast appears however many files were removed, even when the queue was empty.
		Toast.makeText(activity, "file deleted!!!", Toast.LENGTH_SHORT)
				.show();
		activity.adapter.notifyDataSetChanged();
		activity.loadingBarSecondary.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);

		new DocumentLoadTask(activity).execute();
		super.onPostExecute(result);
	}
}
