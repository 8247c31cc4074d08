/*
 * Loads the vault pager of an ImageListFragment off the UI thread. onPreExecute shows the
 * fragment's loading dialog; doInBackground delegates to loadImages, which fills imageList from
 * the vault scan and builds displayOptions; onPostExecute delegates to showImages, which attaches
 * a VaultImagePagerAdapter, moves to the requested page and cancels the dialog. Both fields are
 * set before the adapter that reads them is created.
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

class VaultLoadTask extends AsyncTask {
	
	final ImageListFragment fragment;
	
	VaultLoadTask(ImageListFragment fragment) {
		this.fragment = fragment;
	}
	/** Runs on a background thread: scans the vault images and builds the display options.
     */
	protected Void loadImages(Void... unused) {
		fragment.imageList = new ArrayList<String>();
		// loadVaultImages runs here on the background thread, so the file scan never blocks the
		// UI.
		fragment.imageList = fragment.loadVaultImages();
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
		
		return null;
	}

	/** Runs on the UI thread: attaches the pager adapter and dismisses the progress dialog.
	 */
	protected void showImages (Void unused) 
	{
		fragment.viewPager.setAdapter(new VaultImagePagerAdapter(fragment));
		// The start page is the thePositionMain argument, defaulting to 0; an index past the end
		// is left to the pager.
		fragment.viewPager.setCurrentItem(fragment.getArguments().getInt("thePositionMain", 0));

		// dismiss the progress dialog
		fragment.loadingDialog.cancel();
		
		// Calls the base onPostExecute directly, because this method stands in for it.
		super.onPostExecute(unused);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadImages((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showImages((Void) result);
	}

	@Override
    protected void onPreExecute() 
    { 
		// Created and shown on the UI thread before the scan begins, so showImages always has a
		// dialog to cancel.
		fragment.loadingDialog=new ProgressDialog(fragment.getActivity());

		fragment.loadingDialog.show();
		// not cancelable by touching outside
		fragment.loadingDialog.setCanceledOnTouchOutside(false);

		super.onPreExecute();
    }

}
