package com.calvetec.filelocker;

/**
 * Colors every indicator and divider of SampleTabsFragment's tabs red, reading the color from the
 * fragment's resources on each call.
 */
class SampleTabColorizer implements TabColorizer
{

	final SampleTabsFragment fragment;

	SampleTabColorizer(SampleTabsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public int getIndicatorColor(int p)
	{
		return fragment.getResources().getColor(R.color.red);
	}

	@Override
	public int getDividerColor(int p)
	{
		return fragment.getResources().getColor(R.color.red);
	}
}
