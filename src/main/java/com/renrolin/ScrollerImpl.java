package com.renrolin;

import android.content.Context;
import android.widget.Scroller;

/**
 * Used on API levels below 9 and wraps the plain Scroller.
 */
class ScrollerImpl extends ScrollerCompat {

    private Scroller scroller;

    public ScrollerImpl(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public void fling(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {
        // Scroller.fling takes only eight arguments, so the last two (the overscroll range) are
        // dropped here.
        scroller.fling(i, i2, i3, i4, i5, i6, i7, i8);
    }

    @Override
    public void forceFinished(boolean b) {
        scroller.forceFinished(b);
    }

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
