package com.calvetec.filelocker;

/**
 * Supplies per-position colors for the sliding tab indicator and dividers.
 */
public interface TabColorizer
{

	/**
	 * @return return the color of the indicator used when {@code position} is
	 *         selected.
	 */
	int getIndicatorColor(int position);

	/**
	 * @return return the color of the divider drawn to the right of {@code position}.
	 */
	int getDividerColor(int position);

}
