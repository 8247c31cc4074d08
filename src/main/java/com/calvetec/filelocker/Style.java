package com.calvetec.filelocker;

/**
 * Holds fixed int ids for the app's style resources, one constant per style name. The values are
 * literals, so each must equal the id the packaged resources give that style for a lookup through
 * it to reach the right style.
 */
public final class Style {

	public static final int AppBaseTheme = 0x7f0a000a;

	public static final int AppTheme = 0x7f0a0003;

	public static final int com_facebook_loginview_default_style = 0x7f0a0000;

	public static final int com_facebook_loginview_silver_style = 0x7f0a0001;

	public static final int tooltip_bubble_text = 0x7f0a0002;

	public static final int ActionBar = 0x7f0a0004;

	public static final int ActionBar_TitleText = 0x7f0a0005;

	public static final int ProgressBarStyle = 0x7f0a0006;

	public static final int Theme_Transparent = 0x7f0a0009;

	public static final int Widget_Button_ToggleSettings = 0x7f0a0007;

	public static final int toggleButtonSettings = 0x7f0a0008;
}
