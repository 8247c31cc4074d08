/*
 * Caches a video cell's thumbnail, its surrounding frame and the name label so that recycled cells
 * skip the lookups.
 */
package com.calvetec.filelocker;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class VideoGridHolder {

	final VideoGridAdapter owner;

	ImageView thumbnail;
	FrameLayout thumbnailFrame;
	TextView name;
	
	VideoGridHolder(VideoGridAdapter owner) {
		this.owner = owner;
	}
}
