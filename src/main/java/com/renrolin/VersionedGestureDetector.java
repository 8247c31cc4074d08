/*
 * Chooses a gesture detector by platform version and sets the shared listener.
 */
package com.renrolin;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

@SuppressWarnings("deprecation")
public abstract class VersionedGestureDetector {

	public static VersionedGestureDetector create(Context context, GestureListener listener) {
		final int sdkVersion = Build.VERSION.SDK_INT;
		VersionedGestureDetector detector;
		// Below API 5 only single-pointer dragging is used; below 8, multi-pointer dragging;
		// otherwise drag plus pinch.
		if (sdkVersion < 5) {
			detector = new BaseGestureDetector(context);
		} else if (sdkVersion < 8) {
			detector = new MultiTouchGestureDetector(context);
		} else {
			detector = new ScaleAwareGestureDetector(context);
		}
		// The listener is set after construction, so detector constructors must not call it.
		detector.listener = listener;
		return detector;
	}

	static final String TAG = "VersionedGestureDetector";

	GestureListener listener;

	public abstract boolean onTouchEvent(MotionEvent event);

	public abstract boolean isInProgress();

}
