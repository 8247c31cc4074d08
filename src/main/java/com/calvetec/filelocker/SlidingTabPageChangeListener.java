package com.calvetec.filelocker;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the tab strip in step with the pager. Scroll events move the indicator and scroll the tab
 * row, a selection made while the pager is idle snaps both, and each event is then passed on to
 * tabLayout.pageChangeListener if one is set.
 */
class SlidingTabPageChangeListener implements ViewPager.OnPageChangeListener
{

	final SlidingTabLayout tabLayout;

	private int scrollState;

	SlidingTabPageChangeListener(SlidingTabLayout tabLayout)
	{
		this.tabLayout = tabLayout;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		this.scrollState = state;

		if (tabLayout.pageChangeListener != null)
		{
			tabLayout.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{
		int tabCount = tabLayout.tabStrip.getChildCount();
		if (tabCount == 0 || position < 0 || position >= tabCount)
		{
			// If we have no tabs, or we're not positioned on a tab, just return
			// now
			return;
		}

		tabLayout.tabStrip.onPageChanged(position, positionOffset);

		View selectedTitle = tabLayout.tabStrip.getChildAt(position);
		// The tab row shifts by the swiped fraction of the current tab's width: an offset of 0.25
		// on a 200-pixel tab gives 50 pixels.
		int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle
				.getWidth()) : 0;
		tabLayout.scrollToTab(position, extraOffset);

		if (tabLayout.pageChangeListener != null)
		{
			tabLayout.pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		// While the pager is dragging or settling, onPageScrolled already moves the strip, so only
		// a selection made while idle jumps it directly.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE)
		{
			tabLayout.tabStrip.onPageChanged(position, 0);
			tabLayout.scrollToTab(position, 0);
		}

		if (tabLayout.pageChangeListener != null)
		{
			tabLayout.pageChangeListener.onPageSelected(position);
		}
	}
}
