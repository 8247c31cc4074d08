/*
 * Shows one image, the fixed file FileLocker/vault/temp/image on external storage, in a
 * SimpleImageActivityMain. onPreExecute makes the activity's progress bar visible, the background
 * step only sets the activity's imageFile, and the UI-thread step decodes that file, sets the
 * bitmap on the image view, hides the progress bar and attaches a zoom controller.
 */
package com.calvetec.filelocker.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;

import com.renrolin.ZoomAttacher;

class TempImageLoadTask extends AsyncTask {

	final SimpleImageActivityMain activity;
	
	TempImageLoadTask(SimpleImageActivityMain activity) {
		this.activity = activity;
	}

	/** Runs on a background thread: points to the temporary image file.
     */
	protected Void buildTempFile(Void... unused) {

		// The file is named image with no extension, so decoding goes by the stream's content.
		activity.imageFile = new File(Environment.getExternalStorageDirectory().getPath() + 
				File.separator + "FileLocker" +
				File.separator + "vault" + File.separator + "temp" +
				File.separator + "image");
		return null;
	}

	/** Runs on the UI thread: decodes and shows the temporary image.
	 */
	protected void showTempImage(Void unused) {
		// Any failure, such as a missing file, is printed and swallowed; the progress bar then
		// stays visible and no zoom controller is attached.
		try {
			FileInputStream fileInput = new FileInputStream(activity.imageFile);
			Bitmap bitmap = BitmapFactory.decodeStream(fileInput);
			fileInput.close();
			activity.imageView.setImageBitmap(bitmap);
			
			// hide the progress bar
			activity.progressBar.setVisibility(View.GONE);
			
			activity.photoAttacher = new ZoomAttacher(activity.imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		// Calls the base onPostExecute directly, because showTempImage stands in for it.
		super.onPostExecute(unused);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The background step only builds a File object; reading and decoding happen later on the
		// UI thread.
		return buildTempFile((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showTempImage((Void) result);
	}
	
	@Override
    protected void onPreExecute() 
    { 
		activity.progressBar.setVisibility(View.VISIBLE);

		super.onPreExecute();
    }

}
