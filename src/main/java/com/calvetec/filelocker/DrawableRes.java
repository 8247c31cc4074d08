/*
 * Maps each drawable name to a fixed int that other code can pass wherever an int handle for an
 * image is expected. The class has no methods and no state beyond its static final fields. No
 * constructor is declared, so Java supplies a default one that builds an instance holding nothing.
 * Each field is initialized with a literal, which makes it a compile-time constant that javac
 * copies into any class reading it. A changed value therefore reaches a caller only once that
 * caller is recompiled as well.
 */
package com.calvetec.filelocker;

/**
 * Being final, the class cannot be subclassed, and its public static fields are read directly as
 * DrawableRes.name, so no instance is ever needed to get a value.
 */
public final class DrawableRes {
	
	/**
	 * Each of the 111 names here holds a different number, so a switch over these constants
	 * compiles without a duplicate case label. The smallest value, 2130837504, and the largest,
	 * 2130837614, both lie below Integer.MAX_VALUE (2147483647), so they are stored as positive
	 * ints with no overflow. Apart from one entry further down, the values rise by one per line:
	 * ac is 2130837504 and ad_close_btn is 2130837505.
	 */
	public static final int ac = 2130837504;
	public static final int ad_close_btn = 2130837505;
	public static final int astrik = 2130837506;
	public static final int audio_drawer = 2130837507;
	public static final int audio_icon = 2130837508;
	public static final int back_arrow = 2130837509;
	public static final int back_keypad = 2130837510;
	public static final int bottombarbtnn = 2130837511;
	public static final int bottombarbut = 2130837512;
	public static final int btn_blue_normal = 2130837513;
	public static final int btn_bottom = 2130837514;
	public static final int btn_keypad_black = 2130837515;
	public static final int button_password = 2130837516;
	public static final int com_facebook_button_blue = 2130837517;
	public static final int com_facebook_button_blue_focused = 2130837518;
	public static final int com_facebook_button_blue_normal = 2130837519;
	public static final int com_facebook_button_blue_pressed = 2130837520;
	public static final int com_facebook_button_check = 2130837521;
	public static final int com_facebook_button_check_off = 2130837522;
	public static final int com_facebook_button_check_on = 2130837523;
	public static final int com_facebook_button_grey_focused = 2130837524;
	public static final int com_facebook_button_grey_normal = 2130837525;
	public static final int com_facebook_button_grey_pressed = 2130837526;
	public static final int com_facebook_close = 2130837527;
	public static final int com_facebook_inverse_icon = 2130837528;
	public static final int com_facebook_list_divider = 2130837529;
	public static final int com_facebook_list_section_header_background = 2130837530;
	public static final int com_facebook_loginbutton_silver = 2130837531;
	public static final int com_facebook_logo = 2130837532;
	/**
	 * This entry breaks the run. It holds 2130837614, one past the last value at the bottom of the
	 * list, and the next line resumes at 2130837533. Neither its position in the file nor
	 * alphabetical order predicts its value.
	 */
	public static final int com_facebook_picker_default_separator_color = 2130837614;
	public static final int com_facebook_picker_item_background = 2130837533;
	public static final int com_facebook_picker_list_focused = 2130837534;
	public static final int com_facebook_picker_list_longpressed = 2130837535;
	public static final int com_facebook_picker_list_pressed = 2130837536;
	public static final int com_facebook_picker_list_selector = 2130837537;
	public static final int com_facebook_picker_list_selector_background_transition = 2130837538;
	public static final int com_facebook_picker_list_selector_disabled = 2130837539;
	public static final int com_facebook_picker_magnifier = 2130837540;
	public static final int com_facebook_picker_top_button = 2130837541;
	public static final int com_facebook_place_default_icon = 2130837542;
	public static final int com_facebook_profile_default_icon = 2130837543;
	public static final int com_facebook_profile_picture_blank_portrait = 2130837544;
	public static final int com_facebook_profile_picture_blank_square = 2130837545;
	public static final int com_facebook_tooltip_black_background = 2130837546;
	public static final int com_facebook_tooltip_black_bottomnub = 2130837547;
	public static final int com_facebook_tooltip_black_topnub = 2130837548;
	public static final int com_facebook_tooltip_black_xout = 2130837549;
	public static final int com_facebook_tooltip_blue_background = 2130837550;
	public static final int com_facebook_tooltip_blue_bottomnub = 2130837551;
	public static final int com_facebook_tooltip_blue_topnub = 2130837552;
	public static final int com_facebook_tooltip_blue_xout = 2130837553;
	public static final int com_facebook_top_background = 2130837554;
	public static final int com_facebook_top_button = 2130837555;
	/**
	 * A range test that treats everything from com_facebook_button_blue (2130837517) to this entry
	 * (2130837556) as one group would leave out com_facebook_picker_default_separator_color. Its
	 * value, 2130837614, lies outside that span, so check such names one by one rather than by
	 * numeric range.
	 */
	public static final int com_facebook_usersettingsfragment_background_gradient = 2130837556;
	public static final int docadd = 2130837557;
	public static final int door_texture = 2130837558;
	public static final int drawer_arrow = 2130837559;
	public static final int drawer_back = 2130837560;
	public static final int facbk_actionbar = 2130837561;
	public static final int facebk_backgnd = 2130837562;
	public static final int facebookshareicon = 2130837563;
	public static final int faq_drawer = 2130837564;
	public static final int file_drawer = 2130837565;
	public static final int file_icon = 2130837566;
	public static final int home_drawer = 2130837567;
	public static final int ic_action_search = 2130837568;
	public static final int ic_drawer = 2130837569;
	public static final int ic_empty = 2130837570;
	public static final int ic_error = 2130837571;
	public static final int ic_launcher = 2130837572;
	public static final int ic_stub = 2130837573;
	public static final int ic_toggle_bg_settings = 2130837574;
	public static final int ic_toggle_settings = 2130837575;
	public static final int image_drawer = 2130837576;
	public static final int imageaddicon = 2130837577;
	public static final int keyboard_screen = 2130837578;
	public static final int keypad_back = 2130837579;
	public static final int keypad_btn = 2130837580;
	public static final int keypad_btn_pressed = 2130837581;
	public static final int keypad_pressed = 2130837582;
	public static final int loader = 2130837583;
	public static final int loading = 2130837584;
	public static final int loading_back = 2130837585;
	public static final int lock_vault = 2130837586;
	public static final int more_set = 2130837587;
	public static final int musicadd = 2130837588;
	public static final int no_thumbnail = 2130837589;
	/**
	 * off_toggle (2130837590) and on_toggle (2130837591) differ by one. Still, nothing here
	 * guarantees that adding one to a value gives a related entry, so look each constant up by
	 * name.
	 */
	public static final int off_toggle = 2130837590;
	public static final int on_toggle = 2130837591;
	public static final int other_icon = 2130837592;
	public static final int otheradd = 2130837593;
	public static final int others_drawer = 2130837594;
	public static final int overlayhelp = 2130837595;
	public static final int play_overlay = 2130837596;
	public static final int popup = 2130837597;
	public static final int preloader2 = 2130837598;
	public static final int radialback = 2130837599;
	public static final int roundborder = 2130837600;
	public static final int rounded_corner = 2130837601;
	public static final int search_icon = 2130837602;
	public static final int settings_drawer = 2130837603;
	public static final int shadows = 2130837604;
	public static final int shut_down = 2130837605;
	public static final int suggestion = 2130837606;
	public static final int to_vault = 2130837607;
	public static final int topbar = 2130837608;
	public static final int trans = 2130837609;
	public static final int transparent = 2130837610;
	public static final int video_drawer = 2130837611;
	public static final int video_thumb = 2130837612;
	/**
	 * videoadd holds 2130837613, the top of the sequential run. A new entry given the next number,
	 * 2130837614, would collide with com_facebook_picker_default_separator_color, which already
	 * uses it.
	 */
	public static final int videoadd = 2130837613;
	
}
