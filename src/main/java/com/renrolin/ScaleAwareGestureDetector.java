/*
 * Adds pinch detection on top of multi-pointer dragging. Every event goes to a
 * ScaleGestureDetector first, whose scale callbacks are sent on to the listener with the focus
 * point. isInProgress then reports whether a pinch is active.
 */
package com.renrolin;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

class ScaleAwareGestureDetector extends MultiTouchGestureDetector  implements ScaleGestureDetector.OnScaleGestureListener {
	

	private ScaleGestureDetector scaleDetector;

	public ScaleAwareGestureDetector(Context context) {
		super(context);
		scaleDetector = new ScaleGestureDetector(context, this);
	}
	
	@Override
	public boolean isInProgress() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
	
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Returning true lets the detector measure the next factor from this event, so each
		// reported scale is incremental.
		listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;

	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true accepts the pinch so scale events follow.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

}
