/*
 * Turns the loader's progress callbacks into a 0 to 100 value on the cell's progress bar.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class PageProgressListener implements ImageLoadingProgressListener {

    final PageImageAdapter adapter;

    private final ProgressBar progressBar;

    PageProgressListener(PageImageAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Float math before rounding: 1 of 3 gives 33.33 and rounds to 33, and 512 of 2048 gives
        // 25. It also avoids int overflow of 100 * current, and a total of 0 yields Infinity or
        // NaN, which Math.round turns into Integer.MAX_VALUE or 0.
        progressBar.setProgress(Math.round(100.0f * current / total));
    }
}
