package com.renrolin;

import android.view.View;

/**
 * Told of a single tap on the zoomed view, with the tap point in view coordinates.
 */
public interface OnViewTapListener {

	void onViewTap(View view, float x, float y);
}
