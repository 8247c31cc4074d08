/*
 * Receives zoom matrix-change callbacks for the vault fragment; the callback ignores the rectangle
 * and does nothing.
 */
package com.calvetec.filelocker.image;

import android.graphics.RectF;

import com.renrolin.OnMatrixChangedListener;

class VaultMatrixListener implements OnMatrixChangedListener {
	
	final ImageListFragment fragment;
	
	VaultMatrixListener(ImageListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onMatrixChanged(RectF rect) {
	}

}
