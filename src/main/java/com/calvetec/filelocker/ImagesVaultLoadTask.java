/*
 * Lists every entry in FileLocker/vault/images on external storage and, for each, passes
 * ImageThumbDatabase a ThumbRecord pairing its path with a PNG of the no_thumbnail drawable. The
 * placeholder is decoded once in the constructor, on the thread that builds the task. The listing
 * and the inserts run in the background, and nothing further happens after they end.
 */
package com.calvetec.filelocker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import com.calvetec.filelocker.database.ImageThumbDatabase;
import com.calvetec.filelocker.database.ThumbRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

class ImagesVaultLoadTask extends AsyncTask<Void, Void, Void> {
	final android.app.Activity activity;
	ImagesVaultLoadTask(android.app.Activity activity) {
		this.activity = activity;
		placeholderBitmap = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.no_thumbnail);
	}

	private ImageThumbDatabase database;
	private Bitmap placeholderBitmap;
	/**
	 * Holds String paths in a raw list, which is why each one is cast when the record is built.
	 */
	private ArrayList imagePaths;
	protected Void loadFiles(Void... params) {

		imagePaths=new ArrayList();
		database = new ImageThumbDatabase(activity.getApplicationContext());

		String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "FileLocker" + File.separator  + "vault" + File.separator + "images";

		File targetDirectory = new File(targetPath);

		// listFiles gives null when the folder is missing or unreadable; the check then leaves
		// imagePaths empty and no rows are written.
		File[] files = targetDirectory.listFiles();

		if(files!=null){

			for (int i = 0; i < files.length; i++){

				String filename = files[i].getPath();
				imagePaths.add(filename);

			}
		}

		for (int i = 0; i < imagePaths.size(); i++)

		{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// The same bitmap is encoded again on each pass, so every row gets identical PNG bytes
			// at quality 100.
			placeholderBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

			database.insertThumb(new ThumbRecord((String) imagePaths.get(i),
					stream.toByteArray()));
		}


		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Void doInBackground(Void... params) {

		return loadFiles(params);
	}

	protected void finishLoad(Void result) {

		super.onPostExecute(result);

	}

	@Override
	protected void onPostExecute(Void result) {

		finishLoad(result);

	}

}
