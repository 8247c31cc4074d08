/*
 * Shows a grid row's progress bar while the image loader fetches its thumbnail. The bar is hidden
 * again whether the load completes or fails.
 */
package com.calvetec.filelocker;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ThumbnailLoadListener extends SimpleImageLoadingListener {
	final ImageGridAdapter adapter;
	private final ProgressBar progressBar;

	ThumbnailLoadListener(ImageGridAdapter imgAdapter, final ProgressBar progressBar) {
		this.adapter = imgAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Progress is reset to 0 because the bar may belong to a recycled row that showed an
		// earlier load.
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
	}
}
