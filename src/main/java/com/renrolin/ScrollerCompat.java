/*
 * Abstracts the fling scroller so callers need not check the platform version.
 */
package com.renrolin;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {

    public static ScrollerCompat create(Context context) {
        // Below API 9 the plain Scroller is used; from 9 on, OverScroller.
        return Build.VERSION.SDK_INT < 9 ? new ScrollerImpl(context) : new OverScrollerImpl(context);
    }

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    /**
     * Computes the next fling position and reports whether the fling is still running.
     */
    public abstract boolean advance();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
