package com.calvetec.filelocker.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Ties one pager page's progress bar to Universal Image Loader events. The bar is shown when
 * loading starts and hidden on completion or failure, and a failure also shows a short toast
 * naming its type.
 */
class LoadingStatusListener extends SimpleImageLoadingListener {
    final ImagePagerAdapter adapter;
    private final ProgressBar progressBar;

    LoadingStatusListener(ImagePagerAdapter imagePagerAdapter, ProgressBar progressBar) {
        this.adapter = imagePagerAdapter;
        this.progressBar = progressBar;

    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.progressBar.setVisibility(View.GONE);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failure type not listed in the switch leaves message null.
        String message = null;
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
        // Reaches a Context through the adapter's fragment, so it depends on that fragment still
        // being attached to its activity.
        Toast.makeText(this.adapter.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        this.progressBar.setVisibility(View.GONE);
    }

    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
