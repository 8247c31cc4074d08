/*
 * Moves each video chosen in the gallery into the vault0/video folder on external storage as an
 * encrypted .lock file and stores its thumbnail in a VideoThumbGdbDatabase, keyed by the new path.
 * VideoMultiChoiceListener fills owner.selectedPaths and owner.selectedThumbnails in matching
 * order, and VideoSendConfirmListener starts this task. A second pass deletes originals and their
 * MediaStore rows, but only where file and thumbnail were both saved. It then sets a preference
 * flag and starts a VideoGalleryRefreshTask.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.calvetec.filelocker.database.ThumbRecord;
import com.calvetec.filelocker.database.VideoThumbGdbDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class VideoGalleryEncryptTask extends AsyncTask<Void, Void, Void> {

	final VideofilesG owner;

	VideoGalleryEncryptTask(final VideofilesG parent) {

		owner = parent;
	}

	@Override
	protected Void doInBackground(Void... params) {

		String vaultDir = null, filePath = null;
		// set once the video's vault file and thumbnail row are both written
		boolean[] done = new boolean[owner.selectedPaths.size()];
		// A new database handle is stored on the owner on each run.
		owner.thumbDatabase = new VideoThumbGdbDatabase(
				owner.getApplicationContext());
		for (int i = 0; i < owner.selectedPaths.size(); i++) {

			String[] parts = owner.selectedPaths.get(i).path.split("\\.");
			// For example, /movies/clip.mp4 gives base name "clip" and extension "mp4", so the
			// target is vault0/video/clip.mp4.lock.
			String videoname = owner.selectedPaths.get(i).path.substring(
					owner.selectedPaths.get(i).path.lastIndexOf("/") + 1,
					owner.selectedPaths.get(i).path.lastIndexOf("."));

			try {
				FileInputStream fis = new FileInputStream(
						owner.selectedPaths.get(i).path);

				String filepath = Environment.getExternalStorageDirectory()
						.getPath();
				vaultDir = filepath + File.separator + "FileLocker"
						+ File.separator + "vault0" + File.separator + "video"
						+ File.separator;
				filePath = vaultDir + videoname + "." + parts[parts.length - 1] + ".lock";

				File encryptedVideo = new File(filePath);
				// If that name is taken, the loop steps to clip(1).mp4.lock, then
				// clip(2).mp4.lock, and so on.
				for (int n = 1; encryptedVideo.exists(); n++)
					encryptedVideo = new File(vaultDir + videoname + "(" + n + ")." + parts[parts.length - 1] + ".lock");
				FileOutputStream fos = new FileOutputStream(
						encryptedVideo.getPath());
				FileEncryptor encryptor = new FileEncryptor();
				// A failed encryption skips the thumbnail and leaves the original in place.
				if (!encryptor.encrypt(fis, fos))
					continue;

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Thumbnail i belongs to path i, and because PNG is lossless the quality value has
				// no effect.
				owner.selectedThumbnails.get(i).compress(
						Bitmap.CompressFormat.PNG, 100, stream);
				byte[] imageInByte = stream.toByteArray();
				// The row is keyed by the actual vault path, which may carry a (n) suffix.
				owner.thumbDatabase.insertThumb(new ThumbRecord(encryptedVideo.getPath(),
						imageInByte));
				done[i] = true;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (int j = 0; j < owner.selectedPaths.size(); j++) {
			if (!done[j])
				continue;

			File videos = new File(owner.selectedPaths.get(j).path);

			if (videos.exists()) {
				videos.delete();
			}
			owner.getContentResolver()
					.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							MediaStore.Video.Media.DATA + "=?",
							new String[] { videos.getPath() });

		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		owner.adapter.notifyDataSetChanged();
		owner.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
				.putBoolean("FlagValue", true).commit();
		owner.smallLoadingProgress.setVisibility(View.GONE);
		owner.loadingText.setVisibility(View.GONE);
		owner.loadingLayout.setVisibility(View.GONE);
		new VideoGalleryRefreshTask(owner).execute();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {

		owner.loadingLayout.setVisibility(View.VISIBLE);
		owner.smallLoadingProgress.setVisibility(View.VISIBLE);
		owner.loadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
