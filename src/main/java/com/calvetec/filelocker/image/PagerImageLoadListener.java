/*
 * Ties one gallery page's spinner to image loader callbacks: visible when loading starts, hidden
 * on success or failure, with a short toast naming the failure type.
 */
package com.calvetec.filelocker.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PagerImageLoadListener extends SimpleImageLoadingListener {
	final GalleryImagePagerAdapter adapter;
	
	private final ProgressBar progressBar;
	
	PagerImageLoadListener(GalleryImagePagerAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) 
	{
		progressBar.setVisibility(View.VISIBLE);
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		// Each listed FailReason type maps to one message; a type not listed leaves message null.
		switch (failReason.getType()) {
			case IO_ERROR:
				message = "Input/Output error";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
		}
		// The toast context is the adapter's fragment's activity, so the fragment must still be
		// attached when a failure arrives.
		Toast.makeText(adapter.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();

		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

}
