/*
 * Prepares the image pager of an ImagePagerFragment off the UI thread. onPreExecute shows the
 * fragment's progress dialog; doInBackground delegates to initImageData, which fills the
 * fragment's imagePaths and displayOptions; onPostExecute delegates to showImages, which attaches
 * an ImagePagerAdapter, moves to the requested page and cancels the dialog. The adapter is
 * therefore built only after both fields are set.
 */
package com.calvetec.filelocker.image;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calvetec.filelocker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

class ImageSetupTask extends AsyncTask {
	
	final ImagePagerFragment fragment;
	
	ImageSetupTask(ImagePagerFragment fragment) {
		this.fragment = fragment;
	}
	/** Runs on a background thread: scans the images and builds the display options.
     */
	protected Void initImageData(Void... unused) {

		fragment.imagePaths = new ArrayList<String>();
		fragment.imagePaths = fragment.scanImages();

		//========== DisplayImageOptions2 ==========
		fragment.displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_error)
			.resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(300))
			.build();
		//===========================================
		
		return null;
	}

	/** Runs on the UI thread: attaches the pager adapter and dismisses the progress dialog.
	 */
	protected void showImages(Void unused) 
	{
		fragment.pager.setAdapter(new ImagePagerAdapter(fragment));
		// The start page is the thePosition argument, defaulting to 0.
		fragment.pager.setCurrentItem(fragment.getArguments().getInt("thePosition", 0));

		// dismiss the progress dialog
		fragment.progressDialog.cancel();
		
		// Calls the base onPostExecute directly, because this method stands in for it.
		super.onPostExecute(unused);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Its null result is handed to onPostExecute, which passes it to showImages.
		return initImageData((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showImages((Void) result);
	}

	@Override
    protected void onPreExecute() 
    { 
		// Created and shown on the UI thread before the background work begins, so showImages
		// always has a dialog to cancel.
		fragment.progressDialog=new ProgressDialog(fragment.getActivity());

		fragment.progressDialog.show();
		// not cancelable by touching outside
		fragment.progressDialog.setCanceledOnTouchOutside(false);

		super.onPreExecute();
    }

}
