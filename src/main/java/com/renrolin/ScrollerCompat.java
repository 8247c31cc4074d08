package com.renrolin;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {

    /**
     * Below API level 9 only Scroller exists. From level 9 on, the OverScroller wrapper is used.
     */
    public static ScrollerCompat create(Context context) {
        return Build.VERSION.SDK_INT < 9 ? new ScrollerImpl(context) : new OverScrollerImpl(context);
    }

    public abstract void fling(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10);

    public abstract void forceFinished(boolean z);

    public abstract boolean advance();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
