/*
 * Shows the loading overlay, removes each checked audio file in the background, then hides the
 * overlay, toasts and starts AudiofilesLoadTask to rebuild the list. The task reads
 * activity.checkedItems and writes the activity's views, so those fields must be set before
 * execute is called.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Deletes the selected audio files and, unless a delete fails, their MediaStore rows, then
 * reloads the list.
 */
class DeleteAudioTask extends AsyncTask<Void, Void, Void> {

	final Audiofiles activity;
	DeleteAudioTask(Audiofiles audiofiles) {
		this.activity = audiofiles;
	}

			protected Void deleteFiles(Void... params) {

				// The loop reads checkedItems by index; each entry's path names one file.
				for (int i = 0; i < activity.checkedItems.size(); i++) {

					File fdelete = new File(activity.checkedItems.get(i).path);

					if (fdelete.exists()) {
						// A file that exists but will not delete is skipped with its row left in
						// place, while a file already missing still has its row removed.
						if (!fdelete.delete()) continue;
					}

					// The row is matched on the DATA column against the File's string form, which
					// is the path it was built from.
					activity.getContentResolver().delete(
							MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							MediaStore.Audio.Media.DATA + "=?",
							new String[] { String.valueOf(fdelete) });
				}
				
				return null;
			}
			@Override
			protected void onPreExecute() {
				activity.loadingLayout.setVisibility(View.VISIBLE);	
				activity.loadingAudioProgress.setVisibility(View.VISIBLE);
				activity.loadingText.setVisibility(View.VISIBLE);
				super.onPreExecute();
			}
			@Override
			protected Void doInBackground(Void... params) {

				return deleteFiles(params);
			}

			protected void onFilesDeleted(Void result) {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.loadingAudioProgress.setVisibility(View.GONE);
				activity.loadingText.setVisibility(View.GONE);
				
				// The toast shows once per run, whatever the number of files chosen or actually
				// removed.
				Toast.makeText(activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
				activity.adapter.notifyDataSetChanged();
				new AudiofilesLoadTask(activity).execute();
				
				super.onPostExecute(result);
			}

			@Override
			protected void onPostExecute(Void result) {
				onFilesDeleted(result);
			}

		}
