/*
 * Callbacks for pinch scale with focus point, drag deltas and fling start and velocity.
 */
package com.renrolin;

public interface GestureListener {

    void onScale(float scale, float focusX, float focusY);

    void onScroll(float dx,float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);
}
