/*
 * Loads every thumbnail record from thumbDatabase off the UI thread and decodes each stored image,
 * then shows them in a PageGridAdapter with a count. loadImages fills imageIds, imagePaths and
 * imageBitmaps from the same record at each index, so grid position i matches record i.
 * showImageList runs afterward on the UI thread and hides the progress view that onPreExecute
 * showed.
 */
package com.calvetec.filelocker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;

import com.calvetec.filelocker.database.ThumbRecord;

import java.util.ArrayList;

class VaultImageLoader extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	VaultImageLoader(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void loadImages(Void... params) {
		activity.imagePaths = new ArrayList<String>();
		activity.imageBitmaps = new ArrayList<Bitmap>();
		activity.imageIds = new ArrayList<String>();
		activity.imageThumbs = new ArrayList<ThumbRecord>();
		activity.imageThumbs = activity.thumbDatabase.getAllThumbs();
		for (int i = 0; i < activity.imageThumbs.size(); i++) {
			// Ids are kept as strings, and a caller must parse them back to an int to rebuild a
			// ThumbRecord.
			activity.imageIds.add(String.valueOf(
					activity.imageThumbs.get(i).getThumbId()));
			activity.imagePaths.add(
					activity.imageThumbs.get(i).getLocation());
			byte[] outImage = (activity.imageThumbs.get(i).getBitmap());
			// BitmapFactory returns null for bytes it cannot decode, and that null is still added,
			// so the lists keep the same length.
			Bitmap bmp = BitmapFactory.decodeByteArray(outImage, 0,
					outImage.length);
			activity.imageBitmaps.add(bmp);
		}
		return null;
	}

	protected void showImageList(Void result) {
		activity.imageSelection = new PageGridAdapter(activity.activity,
				activity.imagePaths, activity.imageBitmaps);
		activity.imageGrid.setAdapter(activity.imageSelection);
		activity.imageGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		// The count comes from imagePaths, which has one entry per record returned by
		// getAllThumbs.
		if (activity.imagePaths.size() > 0)
			activity.imageCountText.setText("Total Images: "
					+ activity.imagePaths.size());
		else
			activity.imageCountText.setText("No Images in Vault.");
		activity.imageProgress.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.imageProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... arg0) {
		return loadImages(arg0);
	}

	protected void onPostExecute(Void result) {
		showImageList(result);
	}
}
