/*
 * Adapts OverScroller to ScrollerCompat, passing every fling argument through, overscroll
 * distances included.
 */
package com.renrolin;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * OverScroller needs API 9; ScrollerCompat.create builds this class only from 9 up.
 */
@TargetApi(9)
class OverScrollerImpl extends ScrollerCompat {
    private OverScroller scroller;

    public OverScrollerImpl(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean advance() {
        // True while the fling is still running, after the current position has been updated.
        return scroller.computeScrollOffset();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

}
