package com.renrolin;

import android.graphics.RectF;

/**
 * Moves the image one scroller step per animation frame until the fling ends. The scroller works
 * in scroll offsets, which are the negated left and top of the displayed rectangle.
 */
class FlingRunnable implements Runnable {

	final ZoomAttacher attacher;

	private final ScrollerCompat scroller;
	private int currentX;
	private int currentY;

	FlingRunnable(ZoomAttacher attacher) {
		this.attacher = attacher;
		scroller = ScrollerCompat.create(attacher.imageView.getContext());
	}

	void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
		RectF rect = attacher.getDisplayRect();
		if (rect == null) {
			return;
		}

		int startX = Math.round(-rect.left);
		int startY = Math.round(-rect.top);
		int minX, maxX, minY, maxY;

		// An axis that fits inside the view cannot move.
		if (viewWidth < rect.width()) {
			minX = 0;
			maxX = Math.round(rect.width() - viewWidth);
		} else {
			minX = maxX = startX;
		}
		if (viewHeight < rect.height()) {
			minY = 0;
			maxY = Math.round(rect.height() - viewHeight);
		} else {
			minY = maxY = startY;
		}

		currentX = startX;
		currentY = startY;

		if (startX != maxX || startY != maxY) {
			scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
		}
	}

	void cancelFling() {
		scroller.forceFinished(true);
	}

	@Override
	public void run() {
		if (scroller.advance()) {
			int newX = scroller.getCurrX();
			int newY = scroller.getCurrY();

			attacher.translate(currentX - newX, currentY - newY);

			currentX = newX;
			currentY = newY;

			attacher.imageView.postOnAnimation(this);
		}
	}
}
