package com.calvetec.filelocker;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Row of tab titles above a ViewPager, one per page from the adapter's getPageTitle. A tap on a
 * title selects its page; paging moves the strip's indicator and scrolls the title into view.
 */
public class SlidingTabLayout extends HorizontalScrollView
{

	private static final int TITLE_OFFSET_DIPS = 24;
	private static final int TAB_VIEW_PADDING_DIPS = 16;
	private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

	private final int titleOffset;

	final SlidingTabStrip tabStrip;
	ViewPager viewPager;
	/** Further page listener, called after the strip is updated; none is set. */
	ViewPager.OnPageChangeListener pageChangeListener;

	public SlidingTabLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// The strip fills this view when the titles are narrower than it.
		setFillViewport(true);
		titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

		tabStrip = new SlidingTabStrip(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	void setCustomTabColorizer(TabColorizer tabColorizer)
	{
		tabStrip.setCustomTabColorizer(tabColorizer);
	}

	/**
	 * Builds one title per page of the pager's adapter, so the adapter must be set first.
	 */
	void setViewPager(ViewPager viewPager)
	{
		tabStrip.removeAllViews();
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(new SlidingTabPageChangeListener(this));

		PagerAdapter adapter = viewPager.getAdapter();
		TabClickListener tabClickListener = new TabClickListener(this);
		for (int i = 0; i < adapter.getCount(); i++)
		{
			TextView tabView = new TextView(getContext());
			tabView.setGravity(Gravity.CENTER);
			tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
			tabView.setTypeface(Typeface.DEFAULT_BOLD);
			int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
			tabView.setPadding(padding, padding, padding, padding);
			tabView.setText(adapter.getPageTitle(i));
			tabView.setOnClickListener(tabClickListener);
			tabStrip.addView(tabView);
		}
	}

	/**
	 * Scrolls so that the title at tabIndex, moved on by positionOffset pixels, sits near the
	 * left edge. An index outside the strip changes nothing.
	 */
	void scrollToTab(int tabIndex, int positionOffset)
	{
		if (tabIndex < 0 || tabIndex >= tabStrip.getChildCount())
		{
			return;
		}

		int targetScrollX = tabStrip.getChildAt(tabIndex).getLeft() + positionOffset;
		// Past the first title, keep part of the previous one in view.
		if (tabIndex > 0 || positionOffset > 0)
		{
			targetScrollX -= titleOffset;
		}
		scrollTo(targetScrollX, 0);
	}
}
