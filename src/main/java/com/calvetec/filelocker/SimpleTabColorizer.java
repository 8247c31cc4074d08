package com.calvetec.filelocker;

/**
 * Cycles through the given colors by tab position: with three indicator colors, position 4 uses
 * index 4 % 3 = 1. Both setters must be called with at least one color before the getters are
 * used.
 */
class SimpleTabColorizer implements TabColorizer
{

	private int[] indicatorColors;
	private int[] dividerColors;

	@Override
	public final int getIndicatorColor(int position)
	{
		return indicatorColors[position % indicatorColors.length];
	}

	void setIndicatorColors(int... colors)
	{
		indicatorColors = colors;
	}

	@Override
	public final int getDividerColor(int position)
	{
		return dividerColors[position % dividerColors.length];
	}

	void setDividerColors(int... colors)
	{
		dividerColors = colors;
	}

}
