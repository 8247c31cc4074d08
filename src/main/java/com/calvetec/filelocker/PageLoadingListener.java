/*
 * Drives a cell's progress spinner from image-loader events. It resets and shows the spinner when
 * a load starts and hides it when the load fails or completes. Only these three callbacks are
 * overridden; the others keep SimpleImageLoadingListener's empty defaults.
 */
package com.calvetec.filelocker;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PageLoadingListener extends SimpleImageLoadingListener {

    final PageImageAdapter adapter;

    private final ProgressBar progressBar;

    PageLoadingListener(PageImageAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Reset to 0 first because the spinner belongs to a reused cell and may still show an
        // earlier load's progress.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);

    }
}
