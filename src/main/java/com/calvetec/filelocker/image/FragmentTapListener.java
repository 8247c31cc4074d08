/*
 * Receives tap callbacks for an ImagePagerFragment; the handler ignores the view and tap
 * coordinates and does nothing.
 */
package com.calvetec.filelocker.image;

import android.view.View;

import com.renrolin.OnViewTapListener;

class FragmentTapListener implements OnViewTapListener {
	final ImagePagerFragment fragment;
	
	FragmentTapListener(ImagePagerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
	}
}
