package com.calvetec.filelocker.drawer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.calvetec.filelocker.R;

/**
 * Drawer indicator for the action bar: three bars while the drawer is closed that turn into an
 * arrow as it opens. Subclasses say whether the arrow points the other way.
 */
public abstract class DrawerArrowDrawable extends Drawable {

	private final Paint paint = new Paint();
	private final Path path = new Path();
	private final int size;
	private final float barSize;
	private final float topBottomArrowSize;
	private final float middleArrowSize;
	private final float gapBetweenBars;
	private final float thickness;
	/** 0 = bars, 1 = arrow. */
	private float progress;

	public DrawerArrowDrawable(Context context) {
		Resources res = context.getResources();
		size = res.getDimensionPixelSize(R.dimen.ldrawer_drawableSize);
		barSize = res.getDimension(R.dimen.ldrawer_barSize);
		topBottomArrowSize = res.getDimension(R.dimen.ldrawer_topBottomBarArrowSize);
		middleArrowSize = res.getDimension(R.dimen.ldrawer_middleBarArrowSize);
		gapBetweenBars = res.getDimension(R.dimen.ldrawer_gapBetweenBars);
		thickness = res.getDimension(R.dimen.ldrawer_thickness);

		paint.setColor(res.getColor(R.color.ldrawer_color));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(thickness);
		paint.setStrokeCap(Paint.Cap.SQUARE);
	}

	/** True when the arrow points right instead of left. */
	public abstract boolean isMirrored();

	/** Moves the icon between the bars (0) and the arrow (1), e.g. by the drawer's slide offset. */
	public void setProgress(float progress) {
		this.progress = progress;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// The bars shorten and the outer two turn by up to 45 degrees towards the arrow's tip.
		float middle = barSize + (middleArrowSize - barSize) * progress;
		float outer = barSize + (topBottomArrowSize - barSize) * progress;
		double angle = Math.toRadians(45 * progress);
		float offset = (gapBetweenBars + thickness) * (1 - progress);
		float left = -middle / 2;
		float dx = (float) (outer * Math.cos(angle));
		float dy = (float) (outer * Math.sin(angle));

		path.rewind();
		path.moveTo(left, 0);
		path.rLineTo(middle, 0);
		path.moveTo(left, -offset);
		path.rLineTo(dx, -dy);
		path.moveTo(left, offset);
		path.rLineTo(dx, dy);

		canvas.save();
		canvas.translate(bounds.centerX(), bounds.centerY());
		if (isMirrored())
			canvas.scale(-1, 1);
		canvas.drawPath(path, paint);
		canvas.restore();
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
