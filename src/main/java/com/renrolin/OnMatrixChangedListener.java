package com.renrolin;

import android.graphics.RectF;

/**
 * Told each time the zoom matrix changes, with the rectangle the drawable now fills in the view.
 */
public interface OnMatrixChangedListener {

	void onMatrixChanged(RectF rect);
}
