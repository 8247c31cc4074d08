package com.calvetec.filelocker.imageGallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.calvetec.filelocker.FileEncryptor;
import com.calvetec.filelocker.database.ImageThumbGdbDatabase;
import com.calvetec.filelocker.database.ThumbRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Encrypts each path in activity.toLock into the vault images folder with a 96x96 PNG thumbnail,
 * then deletes the originals of the images it locked.
 */
class LockImagesGTask extends AsyncTask<Void, Void, Void>{

	final ImageSelectorActiGalleryG activity;
	LockImagesGTask(ImageSelectorActiGalleryG activity){
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {


		
		
		activity.vault = new ImageThumbGdbDatabase(activity.getApplicationContext());
		// set once the image's vault file and thumbnail row are both written
		boolean[] done = new boolean[activity.toLock.size()];
		
		for(int i = 0; i < activity.toLock.size(); i++){
 			
			// The name keeps the text between the last slash and the last dot, plus the last
			// extension: "/sd/a.b.jpg" gives "a.b.jpg.lock" ("a.b(1).jpg.lock" when that is taken).
			String split[] = activity.toLock.get(i).path.split("\\.");
			String name = activity.toLock.get(i).path.substring(activity.toLock.get(i).path.lastIndexOf("/") + 1, activity.toLock.get(i).path.lastIndexOf("."));
			
			// The thumbnail is taken from the original before it is encrypted.
			activity.thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(activity.toLock.get(i).path), 96, 96);
			
			
			
			try {
				FileInputStream inputStream = new FileInputStream(activity.toLock.get(i).path);

				
				String lockedPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker" + File.separator + "vault0" + File.separator + "images" + File.separator + name + "." + split[split.length - 1] + "." + "lock";

				File lockedFile = new File(lockedPath);
				for (int n = 1; lockedFile.exists(); n++)
					lockedFile = new File(lockedFile.getParent(), name + "(" + n + ")." + split[split.length - 1] + ".lock");
				
				FileOutputStream outputStream = new FileOutputStream(lockedFile.getPath());	
				
				if (!new FileEncryptor().encrypt(inputStream, outputStream))
					continue;

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				activity.thumbnail.compress(Bitmap.CompressFormat.PNG, 100, stream);
				
				activity.vault.insertThumb(new ThumbRecord(lockedFile.getPath(), stream.toByteArray()));
				done[i] = true;
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			
		}
			
		
		// Originals are deleted only after the whole encryption loop has run, and only for the
		// images locked.
		for(int j = 0; j < activity.toLock.size(); j++){
			if(!done[j])
				continue;

			File original = new File(activity.toLock.get(j).path);
			if(original.exists())
				original.delete();
			
			// Also drops the media store row so the system gallery stops listing the file.
			activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[] { original.getPath() });
		}
		
		return null;
	}
	


	/**
	 * Runs on the UI thread: refreshes the gallery, sets FlagValue and hides the loading views.
	 */
	protected void onLockFinished(Void result){
		
		new RefreshGalleryTask(activity).execute();
		
		
		activity.adapter.notifyDataSetChanged();
		activity.getSharedPreferences("PREFERENCE", activity.MODE_PRIVATE).edit().putBoolean("FlagValue", true).commit();
		activity.loadingLayout.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.loadingFiles.setVisibility(View.GONE);
		
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		onLockFinished(result);
	}
	
	@Override
	protected void onPreExecute() {

		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingText.setVisibility(View.VISIBLE);
		activity.loadingFiles.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
