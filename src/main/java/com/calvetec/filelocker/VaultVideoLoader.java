/*
 * Loads every video thumbnail record from videoDatabase off the UI thread and builds parallel
 * lists of ids, locations, titles and decoded bitmaps. showVideoList then puts them into a
 * VideoGridAdapter on the UI thread and shows a count. Other tasks depend on this index order.
 * PlayVideoTask reads videoPaths at selectedPosition, and DeleteVaultEntriesTask maps selected
 * positions through videoIds. Because DeleteVaultEntriesTask reruns this loader, the lists match
 * the database again after a deletion.
 */
package com.calvetec.filelocker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;

import com.calvetec.filelocker.database.ThumbRecord;

import java.util.ArrayList;

class VaultVideoLoader extends AsyncTask<Void, Void, Void> {
	VaultActivity activity;

	VaultVideoLoader(VaultActivity activity) {
		this.activity = activity;
	}

	protected Void loadVideos(Void... params) {
		activity.videoPaths = new ArrayList<String>();
		activity.videoNames = new ArrayList<String>();
		activity.videoBitmaps = new ArrayList<Bitmap>();
		activity.videoIds = new ArrayList<String>();
		activity.videoThumbs = new ArrayList<ThumbRecord>();
		// The record list comes straight from getAllThumbs, and all four lists below follow its
		// order.
		activity.videoThumbs = activity.videoDatabase.getAllThumbs();
		for (int i = 0; i < activity.videoThumbs.size(); i++) {
			activity.videoIds.add(String.valueOf(
					activity.videoThumbs.get(i).getThumbId()));
			activity.videoPaths.add(
					activity.videoThumbs.get(i).getLocation());
			String[] segments = activity.videoThumbs.get(i).getLocation()
					.split("\\.");
			// The title is the text after the last "/" in the part of the stored location before
			// its first dot. For example, ".../video/clip.mp4.x" gives "clip".
			String videoTitle = segments[0].substring(
					segments[0].lastIndexOf("/") + 1, segments[0].length());
			activity.videoNames.add(videoTitle);
			byte[] outImage = (activity.videoThumbs.get(i).getBitmap());
			// Undecodable bytes give a null bitmap, which is still added so the positions stay
			// aligned.
			Bitmap bmp = BitmapFactory.decodeByteArray(outImage, 0,
					outImage.length);
			activity.videoBitmaps.add(bmp);
		}
		return null;
	}

	protected void showVideoList(Void result) {
		activity.videoSelection = new VideoGridAdapter(activity.activity,
				activity.videoPaths);
		activity.videoSelection.setNamesAndBitmaps(
				activity.videoNames, activity.videoBitmaps);
		activity.videoGrid.setAdapter(activity.videoSelection);
		activity.videoGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		// The count shows one per record, whatever is on disk.
		if (activity.videoPaths.size() > 0)
			activity.videoCountText.setText("Total Video: "
					+ activity.videoPaths.size());

		else
			activity.videoCountText.setText("No video in Vault.");
		activity.videoProgress.setVisibility(View.GONE);
		super.onPostExecute(result);
	}

	protected void onPreExecute() {
		activity.videoProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

	protected Void doInBackground(Void... params) {
		return loadVideos(params);
	}

	protected void onPostExecute(Void result) {
		showVideoList(result);
	}
}
