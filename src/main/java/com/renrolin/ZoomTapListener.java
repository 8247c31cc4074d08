package com.renrolin;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap zooms in to the middle scale at the tap point, or back out to the fitted size. A
 * confirmed single tap goes to the attacher's tap listener.
 */
class ZoomTapListener extends GestureDetector.SimpleOnGestureListener {

	final ZoomAttacher attacher;

	ZoomTapListener(ZoomAttacher attacher) {
		this.attacher = attacher;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float midScale = (1f + ZoomAttacher.maxScale) / 2f;
		if (attacher.getScale() < midScale) {
			attacher.zoomTo(midScale, e.getX(), e.getY());
		} else {
			attacher.zoomTo(1f, e.getX(), e.getY());
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (attacher.tapListener != null) {
			attacher.tapListener.onViewTap(attacher.imageView, e.getX(), e.getY());
		}
		return true;
	}
}
