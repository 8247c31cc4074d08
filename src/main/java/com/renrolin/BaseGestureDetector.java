/*
 * Turns single-pointer touch events into drag and fling callbacks on the listener. A drag starts
 * only after the touch has moved touchSlop from its last recorded point. After that, every move
 * reports its delta, and lifting with enough speed reports a fling. getX and getY are hooks, so
 * subclasses can choose which pointer's coordinates are used.
 */
package com.renrolin;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class BaseGestureDetector extends VersionedGestureDetector {

    float lastX;
    float lastY;
    private boolean dragging;
    final float touchSlop;
    private VelocityTracker velocityTracker;
    final float minFlingVelocity;

    public BaseGestureDetector(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean isInProgress() {
        // No scale gesture is tracked here, so a gesture is never reported as in progress.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(event);
                // Until dragging starts, this position is not updated, so the slop check measures
                // from the down point.
                this.lastX = getX(event);
                this.lastY = getY(event);
                this.dragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float x = getX(event);
                float y = getY(event);
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                if (!this.dragging) {
                    // With touchSlop 8, moving dx 6 and dy 8 gives a distance of 10, so dragging
                    // starts on that event.
                    this.dragging = (FloatMath.sqrt(dx * dx + dy * dy) >= this.touchSlop);
                }
                if (this.dragging) {
                    this.listener.onScroll(dx, dy);
                    // Updating the last position after each scroll makes every onScroll delta the
                    // step since the previous reported move.
                    this.lastX = x;
                    this.lastY = y;
                    if (this.velocityTracker != null)
                        this.velocityTracker.addMovement(event);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (this.dragging) {
                    this.dragging = false;
                    if (this.velocityTracker != null) {
                        this.lastX = getX(event);
                        this.lastY = getY(event);
                        this.velocityTracker.addMovement(event);
                        // With units of 1000 the velocities are in pixels per second, the same
                        // scale as minFlingVelocity.
                        this.velocityTracker.computeCurrentVelocity(1000);
                        float velocityX = this.velocityTracker.getXVelocity();
                        float velocityY = this.velocityTracker.getYVelocity();
                        // The faster axis decides; the velocities are negated before being passed
                        // to onFling.
                        if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= this.minFlingVelocity)
                            this.listener.onFling(this.lastX, this.lastY, -velocityX, -velocityY);
                    }
                }
                // Recycled on both up and cancel, whether or not a drag happened; the next down
                // obtains a fresh tracker.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
        }

        // Always returns true, so the whole gesture stream keeps coming to this detector.
        return true;
    }


    float getX(MotionEvent event) {
        return event.getX();
    }

    float getY(MotionEvent event) {
        return event.getY();
    }

}
