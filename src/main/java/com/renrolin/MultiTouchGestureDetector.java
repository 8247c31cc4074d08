/*
 * Keeps drag tracking on one pointer during multi-touch. It follows the pointer id across
 * pointer-up events and resolves that id to an index before the base class reads coordinates
 * through the overridden getX and getY.
 */
package com.renrolin;

import android.content.Context;
import android.view.MotionEvent;

class MultiTouchGestureDetector extends BaseGestureDetector {

	private static final int INVALID_POINTER_ID = -1;
	private int activePointerId = INVALID_POINTER_ID;
	private int activePointerIndex = 0;

	public MultiTouchGestureDetector(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		final int action = event.getAction();
		
		switch (action & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			activePointerId = event.getPointerId(0);
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// Pointer-up events pack the index of the lifted pointer into the action bits.
			final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
					>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

			final int pointerId = event.getPointerId(pointerIndex);
			if (pointerId == activePointerId) {
				// This was our active pointer going up. Choose a new
				// active pointer and adjust accordingly.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = event.getPointerId(newPointerIndex);
				// Resetting the last position to the new pointer keeps the next move delta from
				// jumping.
				lastX = event.getX(newPointerIndex);
				lastY = event.getY(newPointerIndex);
			}
			
			break;
			
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = INVALID_POINTER_ID;
			break;
		}

		// The index must be resolved before super.onTouchEvent, because the base class reads
		// coordinates through getX and getY. With no active id, pointer 0's index is used.
		activePointerIndex = event.findPointerIndex(
				activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
		
		return super.onTouchEvent(event);
	
	}
	
	@Override
	float getX(MotionEvent event) {
		try {
			// If the index is invalid, for example -1 when findPointerIndex finds no match, the
			// call throws and the primary pointer's coordinate is used instead.
			return event.getX(activePointerIndex);
		} catch (Exception e) {
			return event.getX();
		}		
	}

	@Override
	float getY(MotionEvent event) {
		try {
			return event.getY(activePointerIndex);
		} catch (Exception e) {
			return event.getY();
		}		
	}
}
