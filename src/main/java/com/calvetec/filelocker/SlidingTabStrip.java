/*
 * Draws the selected-tab indicator, a bottom border and dividers under a row of title views.
 * onPageChanged stores the page position and scroll fraction and asks for a redraw. onDraw then
 * blends the indicator between the current title and the next by that fraction. Colours come from
 * the custom colorizer when one is set, otherwise from the default built in the constructor.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The titles of a SlidingTabLayout, with a coloured bar under the selected one, a thin line
 * along the bottom and dividers between titles. Colours come from the TabColorizer.
 */
class SlidingTabStrip extends LinearLayout
{

	private static final int BOTTOM_BORDER_THICKNESS_DIPS = 2;
	private static final int BOTTOM_BORDER_COLOR = 0x26000000;
	private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 6;
	private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;
	private static final int DIVIDER_THICKNESS_DIPS = 1;
	private static final int DEFAULT_DIVIDER_COLOR = 0x20000000;
	/** Divider height as a share of the strip height. */
	private static final float DIVIDER_HEIGHT = 0.5f;

	private final int bottomBorderThickness;
	private final int selectedIndicatorThickness;
	private final Paint bottomBorderPaint = new Paint();
	private final Paint selectedIndicatorPaint = new Paint();
	private final Paint dividerPaint = new Paint();

	private final SimpleTabColorizer defaultTabColorizer = new SimpleTabColorizer();
	private TabColorizer customTabColorizer;

	private int selectedPosition;
	private float selectionOffset;

	SlidingTabStrip(Context context)
	{
		super(context);
		// A LinearLayout does not call onDraw by default; without this the indicator, border and
		// dividers would not appear.
		setWillNotDraw(false);

		float density = getResources().getDisplayMetrics().density;
		// Dips to pixels: at density 2 the border is 4 px and the indicator 12 px.
		bottomBorderThickness = (int) (BOTTOM_BORDER_THICKNESS_DIPS * density);
		selectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
		bottomBorderPaint.setColor(BOTTOM_BORDER_COLOR);
		dividerPaint.setStrokeWidth((int) (DIVIDER_THICKNESS_DIPS * density));

		defaultTabColorizer.setIndicatorColors(DEFAULT_INDICATOR_COLOR);
		defaultTabColorizer.setDividerColors(DEFAULT_DIVIDER_COLOR);
	}

	void setCustomTabColorizer(TabColorizer customTabColorizer)
	{
		this.customTabColorizer = customTabColorizer;
		invalidate();
	}

	/**
	 * The indicator sits under position, moved towards the next title by positionOffset (0 to 1).
	 */
	void onPageChanged(int position, float positionOffset)
	{
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int height = getHeight();
		int childCount = getChildCount();
		TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer
				: defaultTabColorizer;

		if (childCount > 0)
		{
			// selectedPosition starts at 0 and must be a valid child index here.
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			// No blending on the last title, which has no next one, or when the page sits exactly
			// on a title.
			if (selectionOffset > 0f && selectedPosition < childCount - 1)
			{
				View nextTitle = getChildAt(selectedPosition + 1);
				// Linear blend: with current left 0, next left 100 and offset 0.25, left =
				// 0.25*100 + 0.75*0 = 25.
				left = (int) (selectionOffset * nextTitle.getLeft() + (1f - selectionOffset) * left);
				right = (int) (selectionOffset * nextTitle.getRight() + (1f - selectionOffset)
						* right);
			}
			selectedIndicatorPaint.setColor(tabColorizer.getIndicatorColor(selectedPosition));
			canvas.drawRect(left, height - selectedIndicatorThickness, right, height,
					selectedIndicatorPaint);
		}

		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

		// Half the strip height, centred: at height 48 the divider is 24 px tall and starts at 12.
		int dividerHeight = (int) (DIVIDER_HEIGHT * height);
		int dividerTop = (height - dividerHeight) / 2;
		// One divider at the right edge of each title except the last; with fewer than two titles
		// none is drawn.
		for (int i = 0; i < childCount - 1; i++)
		{
			View child = getChildAt(i);
			dividerPaint.setColor(tabColorizer.getDividerColor(i));
			canvas.drawLine(child.getRight(), dividerTop, child.getRight(), dividerTop
					+ dividerHeight, dividerPaint);
		}
	}
}
