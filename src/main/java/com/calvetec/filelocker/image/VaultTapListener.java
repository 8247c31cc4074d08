/*
 * Receives tap callbacks for the vault fragment's images; the handler ignores its arguments and
 * does nothing.
 */
package com.calvetec.filelocker.image;

import android.view.View;

import com.renrolin.OnViewTapListener;

class VaultTapListener implements OnViewTapListener {
	
	final ImageListFragment fragment;
	
	VaultTapListener(ImageListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
	}

}
