/*
 * Shows an image's download progress as a 0 to 100 value on a progress bar.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ProgressBarListener implements ImageLoadingProgressListener {

    private final ProgressBar progressBar;
	final ImageGridAdapter owner;

	ProgressBarListener(ImageGridAdapter owner, ProgressBar progressBar) {
		this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // The float literal avoids integer math. With 3 of 8, the float result is 37.5, which
        // rounds to 38; integer division would truncate it to 37.
        progressBar.setProgress(Math.round(100.0f * current / total));
    }
}
