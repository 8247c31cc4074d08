/*
 * Loads the guest vault's image thumbnails off the main thread and binds them to the image grid.
 * onPreExecute shows the loading view, and doInBackground fills parallel lists on the
 * VaultActivity2 from the thumbnail database. onPostExecute then wraps the paths and bitmaps in a
 * PageGridAdapter, turns on modal multi-select and shows the count.
 */
package com.calvetec.filelocker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

class LoadGuestImagesTask extends AsyncTask<Void, Void, Void> {

	final VaultActivity2 activity;

	LoadGuestImagesTask(VaultActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// Fresh lists replace the old ones, so index i in imageIds, imagePaths and imageBitmaps
		// always refers to the same thumbnail record.
		activity.imagePaths = new ArrayList<String>();
		activity.imageBitmaps = new ArrayList<Bitmap>();
		activity.imageIds = new ArrayList<String>();
		activity.thumbRecords = activity.thumbDatabase.getAllThumbs();
		for (int i = 0; i < activity.thumbRecords.size(); i++) {
			activity.imageIds.add(String.valueOf(activity.thumbRecords.get(i)
					.getThumbId()));
			activity.imagePaths.add(activity.thumbRecords.get(i).getLocation());
			byte[] thumbBytes = activity.thumbRecords.get(i).getBitmap();
			Bitmap thumbnail = BitmapFactory.decodeByteArray(thumbBytes, 0, thumbBytes.length);
			activity.imageBitmaps.add(thumbnail);

		}
		return null;

	}

	@Override
	protected void onPostExecute(Void result) {

		activity.imageController = new PageGridAdapter(activity.activity,
				activity.imagePaths, activity.imageBitmaps);
		activity.imageGrid.setAdapter(activity.imageController);
		activity.imageGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		// With zero records, the empty message is shown instead of a count.
		if (activity.imagePaths.size() > 0) {
			activity.imageCountText.setText("Total Images: "
					+ activity.imagePaths.size());
		} else {
			activity.imageCountText.setText("No Images in Vault.");
		}
		activity.imageLoading.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.imageLoading.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
