package com.calvetec.filelocker;

import android.view.View;

/**
 * Finds the clicked view by identity among the tab strip's children and selects the pager page at
 * the same index; a view that is not in the strip changes nothing.
 */
class TabClickListener implements View.OnClickListener
{

	final SlidingTabLayout tabLayout;

	TabClickListener(SlidingTabLayout tabLayout)
	{
		this.tabLayout = tabLayout;
	}

	@Override
	public void onClick(View v)
	{
		for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++)
		{
			if (v == tabLayout.tabStrip.getChildAt(i))
			{
				tabLayout.viewPager.setCurrentItem(i);
				break;
			}
		}
	}

}
