/*
 * Integer ids for color resources, one constant per named color entry. The values are fixed
 * numbers meant to be referenced by name, not compared or computed with.
 */
package com.calvetec.filelocker;

public final class ColorIds {
	public static final int actionbar_color = 2131230727;
	public static final int com_facebook_blue = 2131230722;
	public static final int com_facebook_loginview_text_color = 2131230726;
	public static final int com_facebook_picker_search_bar_background = 2131230720;
	public static final int com_facebook_picker_search_bar_text = 2131230721;
	public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131230724;
	public static final int com_facebook_usersettingsfragment_connected_text_color = 2131230723;
	public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131230725;
	public static final int ldrawer_color = 2131230728;
	public static final int red = 2131230729;
}
