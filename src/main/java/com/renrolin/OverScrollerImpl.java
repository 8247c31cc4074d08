package com.renrolin;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

/**
 * Only created by ScrollerCompat.create on API level 9 or later, where OverScroller exists.
 */
@TargetApi(9)
class OverScrollerImpl extends ScrollerCompat {
    private OverScroller scroller;

    public OverScrollerImpl(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {
        scroller.fling(i, i2, i3, i4, i5, i6, i7, i8, i9, i10);
    }

    @Override
    public void forceFinished(boolean b) {
        scroller.forceFinished(b);
    }

    /**
     * Returns false once the fling has ended. Call it each frame before reading getCurrX and
     * getCurrY.
     */
    @Override
    public boolean advance() {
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
