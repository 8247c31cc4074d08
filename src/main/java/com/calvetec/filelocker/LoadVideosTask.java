/*
 * Loads every stored video record on a background thread into parallel lists held by the activity
 * (ids, paths, display names and decoded thumbnails), then on the UI thread binds them to the
 * video grid through a new adapter and updates the count label. The lists are filled together, so
 * entry i of each describes the same record. onPreExecute shows the loading view and onPostExecute
 * hides it again.
 */
package com.calvetec.filelocker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

class LoadVideosTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	LoadVideosTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		activity.videoPaths = new ArrayList<String>();
		activity.videoNames = new ArrayList<String>();
		activity.videoBitmaps = new ArrayList<Bitmap>();
		activity.videoIds = new ArrayList<String>();
		activity.videoRecords = activity.videoDb.getAllThumbs();
		for (int i = 0; i < activity.videoRecords.size(); i++) {
			activity.videoIds.add(String.valueOf(activity.videoRecords.get(i)
					.getThumbId()));
			activity.videoPaths.add(activity.videoRecords.get(i).getLocation());
			String[] filepathSplitter = activity.videoRecords.get(i)
					.getLocation().split("\\.");
			// The name is the text between the last slash and the first dot of the path:
			// "/sdcard/v/clip.mp4" splits to "/sdcard/v/clip", which yields "clip".
			String name = filepathSplitter[0].substring(
					filepathSplitter[0].lastIndexOf("/") + 1,
					filepathSplitter[0].length());
			activity.videoNames.add(name);
			byte[] thumbBytes = activity.videoRecords.get(i).getBitmap();
			Bitmap thumbnail = BitmapFactory.decodeByteArray(thumbBytes, 0, thumbBytes.length);
			activity.videoBitmaps.add(thumbnail);

		}
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {

		activity.videoController = new VideoGridAdapter(activity.activity,
				activity.videoPaths);
		activity.videoController.setNamesAndBitmaps(activity.videoNames,
				activity.videoBitmaps);
		activity.videoGrid.setAdapter(activity.videoController);
		activity.videoGrid
				.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		// An empty result shows a message instead of "Total Video: 0".
		if (activity.videoPaths.size() > 0) {
			activity.videoCountText.setText("Total Video: "
					+ activity.videoPaths.size());
		} else {
			activity.videoCountText.setText("No video in Vault.");
		}
		activity.videoLoading.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.videoLoading.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
