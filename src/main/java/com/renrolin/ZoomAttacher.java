package com.renrolin;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Adds pinch, drag, fling and double-tap zoom to an ImageView by driving its image matrix. The
 * scales are relative to the drawable fitted into the view, so 1 is the fitted size.
 */
public class ZoomAttacher implements View.OnTouchListener, GestureListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	// Shared by every attacher; callers set them after construction.
	public static float maxScale = 3f;
	public static float minScale = 1f;

	static final int EDGE_NONE = -1;
	static final int EDGE_LEFT = 0;
	static final int EDGE_RIGHT = 1;
	static final int EDGE_BOTH = 2;

	final ImageView imageView;
	OnViewTapListener tapListener;
	private OnMatrixChangedListener matrixListener;

	private final VersionedGestureDetector scaleDetector;
	private final GestureDetector tapDetector;
	private FlingRunnable flingRunnable;

	// baseMatrix fits the drawable into the view, suppMatrix holds the user's zoom and drag.
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];

	private int scrollEdge = EDGE_BOTH;

	// What the base matrix was last built for. A layout with another size or drawable rebuilds it.
	private int lastWidth;
	private int lastHeight;
	private Drawable lastDrawable;

	public ZoomAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);

		scaleDetector = VersionedGestureDetector.create(imageView.getContext(), this);
		tapDetector = new GestureDetector(imageView.getContext(), new ZoomTapListener(this));

		imageView.setScaleType(ScaleType.MATRIX);
		update();
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
		matrixListener = listener;
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		tapListener = listener;
	}

	/**
	 * Fits the current drawable into the view again and drops any zoom. Call it after the view
	 * gets a new drawable. Does nothing until the view is laid out and has a drawable.
	 */
	public void update() {
		Drawable drawable = imageView.getDrawable();
		int viewWidth = imageView.getWidth();
		int viewHeight = imageView.getHeight();
		lastDrawable = drawable;
		lastWidth = viewWidth;
		lastHeight = viewHeight;
		if (drawable == null || viewWidth <= 0 || viewHeight <= 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}

		RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		RectF target = new RectF(0, 0, viewWidth, viewHeight);
		baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
		suppMatrix.reset();
		checkAndDisplayMatrix();
	}

	@Override
	public void onGlobalLayout() {
		if (imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight
				|| imageView.getDrawable() != lastDrawable) {
			update();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (imageView.getDrawable() == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Keeps a pager from taking the gesture; onScroll hands it back at an edge.
			ViewParent parent = view.getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			cancelFling();
		}
		tapDetector.onTouchEvent(event);
		scaleDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		float target = Math.max(minScale, Math.min(maxScale, scale * scaleFactor));
		suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
		checkAndDisplayMatrix();
	}

	@Override
	public void onScroll(float dx, float dy) {
		if (scaleDetector.isInProgress()) {
			return;
		}
		translate(dx, dy);

		// At an edge, a drag further outwards goes to the parent, so a pager can turn the page.
		ViewParent parent = imageView.getParent();
		if (parent != null && (scrollEdge == EDGE_BOTH
				|| (scrollEdge == EDGE_LEFT && dx >= 1f)
				|| (scrollEdge == EDGE_RIGHT && dx <= -1f))) {
			parent.requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		flingRunnable = new FlingRunnable(this);
		flingRunnable.fling(imageView.getWidth(), imageView.getHeight(), (int) velocityX, (int) velocityY);
		imageView.post(flingRunnable);
	}

	private void cancelFling() {
		if (flingRunnable != null) {
			flingRunnable.cancelFling();
			flingRunnable = null;
		}
	}

	float getScale() {
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	void zoomTo(float scale, float focusX, float focusY) {
		float factor = scale / getScale();
		suppMatrix.postScale(factor, factor, focusX, focusY);
		checkAndDisplayMatrix();
	}

	void translate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		checkAndDisplayMatrix();
	}

	/**
	 * The rectangle the drawable fills in view coordinates, or null without a drawable.
	 */
	RectF getDisplayRect() {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null) {
			return null;
		}
		displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		getDrawMatrix().mapRect(displayRect);
		return displayRect;
	}

	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private void checkAndDisplayMatrix() {
		checkMatrixBounds();
		imageView.setImageMatrix(getDrawMatrix());
		if (matrixListener != null) {
			RectF rect = getDisplayRect();
			if (rect != null) {
				matrixListener.onMatrixChanged(rect);
			}
		}
	}

	/**
	 * Centres an axis smaller than the view, and keeps a larger one from leaving a gap at its
	 * edges. Also notes which horizontal edge the image now touches.
	 */
	private void checkMatrixBounds() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float deltaX = 0, deltaY = 0;
		int viewWidth = imageView.getWidth();
		int viewHeight = imageView.getHeight();

		if (rect.height() <= viewHeight) {
			deltaY = (viewHeight - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			deltaY = -rect.top;
		} else if (rect.bottom < viewHeight) {
			deltaY = viewHeight - rect.bottom;
		}

		if (rect.width() <= viewWidth) {
			deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			scrollEdge = EDGE_BOTH;
		} else if (rect.left >= 0) {
			deltaX = -rect.left;
			scrollEdge = EDGE_LEFT;
		} else if (rect.right <= viewWidth) {
			deltaX = viewWidth - rect.right;
			scrollEdge = EDGE_RIGHT;
		} else {
			scrollEdge = EDGE_NONE;
		}

		suppMatrix.postTranslate(deltaX, deltaY);
	}
}
