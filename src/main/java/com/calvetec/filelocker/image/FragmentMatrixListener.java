/*
 * Receives zoom matrix-change callbacks for an ImagePagerFragment; the callback ignores the
 * changed rectangle and does nothing.
 */
package com.calvetec.filelocker.image;

import android.graphics.RectF;

import com.renrolin.OnMatrixChangedListener;

class FragmentMatrixListener implements OnMatrixChangedListener {
	final ImagePagerFragment fragment;
	
	FragmentMatrixListener(ImagePagerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onMatrixChanged(RectF rect) {
	}
}
