package com.calvetec.filelocker.grid;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one grid cell's thumbnail, name and frame views as the view's tag, so recycled cells skip
 * findViewById.
 */
class ViewHolder {
    ImageView thumbnailView;
    TextView fileNameView;
    FrameLayout frameLayout;

    final MediaGridAdapter adapter;

    ViewHolder(MediaGridAdapter adapter) {
        this.adapter = adapter;

    }


}
