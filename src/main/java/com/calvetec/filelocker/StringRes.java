/*
 * Gives each string name a fixed int, so code can refer to a piece of text by number. The class is
 * final with only public static final fields and the default constructor Java adds. Each field is
 * a compile-time constant copied into every reader at build time, so callers must be rebuilt to
 * see a changed value. The values lie between 2131296256 and 2131296323, all below
 * Integer.MAX_VALUE.
 */
package com.calvetec.filelocker;

/**
 * Names are listed alphabetically, but values follow another order. The first entry,
 * DisclaimerPara1, is 2131296303, while com_facebook_dialogloginactivity_ok_button, further down,
 * holds the smallest value, 2131296256.
 */
public final class StringRes {
	
	/**
	 * DisclaimerPara1 to DisclaimerPara4 are consecutive, 2131296303 to 2131296306. Part n can be
	 * found as DisclaimerPara1 plus n minus one, for example 2131296305 for part three.
	 */
	public static final int DisclaimerPara1 = 2131296303;
	public static final int DisclaimerPara2 = 2131296304;
	public static final int DisclaimerPara3 = 2131296305;
	public static final int DisclaimerPara4 = 2131296306;
	public static final int add_admin_extra_app_text = 2131296312;
	/**
	 * The admin_receiver_status group spans 2131296315 to 2131296321, but not in listed order.
	 * admin_receiver_status_disable_warning takes the top value, 2131296321, although it is listed
	 * second.
	 */
	public static final int admin_receiver_status = 2131296315;
	public static final int admin_receiver_status_disable_warning = 2131296321;
	public static final int admin_receiver_status_disabled = 2131296317;
	public static final int admin_receiver_status_enabled = 2131296316;
	public static final int admin_receiver_status_pw_changed = 2131296318;
	public static final int admin_receiver_status_pw_failed = 2131296319;
	public static final int admin_receiver_status_pw_succeeded = 2131296320;
	public static final int app_description = 2131296283;
	public static final int app_id = 2131296302;
	public static final int app_name = 2131296282;
	public static final int app_name_advance = 2131296310;
	/**
	 * The com_facebook_ strings hold values from 2131296256 to 2131296281, and app_name follows at
	 * 2131296282.
	 */
	public static final int com_facebook_choose_friends = 2131296271;
	public static final int com_facebook_dialogloginactivity_ok_button = 2131296256;
	public static final int com_facebook_internet_permission_error_message = 2131296275;
	public static final int com_facebook_internet_permission_error_title = 2131296274;
	public static final int com_facebook_loading = 2131296273;
	public static final int com_facebook_loginview_cancel_action = 2131296262;
	public static final int com_facebook_loginview_log_in_button = 2131296258;
	public static final int com_facebook_loginview_log_out_action = 2131296261;
	public static final int com_facebook_loginview_log_out_button = 2131296257;
	public static final int com_facebook_loginview_logged_in_as = 2131296259;
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131296260;
	public static final int com_facebook_logo_content_description = 2131296263;
	public static final int com_facebook_nearby = 2131296272;
	public static final int com_facebook_picker_done_button_text = 2131296270;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131296268;
	public static final int com_facebook_placepicker_subtitle_format = 2131296267;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131296269;
	public static final int com_facebook_requesterror_password_changed = 2131296278;
	public static final int com_facebook_requesterror_permissions = 2131296280;
	public static final int com_facebook_requesterror_reconnect = 2131296279;
	public static final int com_facebook_requesterror_relogin = 2131296277;
	public static final int com_facebook_requesterror_web_login = 2131296276;
	public static final int com_facebook_tooltip_default = 2131296281;
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131296264;
	public static final int com_facebook_usersettingsfragment_logged_in = 2131296265;
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131296266;
	public static final int drawer_close = 2131296285;
	public static final int drawer_open = 2131296284;
	public static final int enable_admin = 2131296323;
	public static final int enable_admin_title = 2131296322;
	public static final int expiration_status_future = 2131296314;
	public static final int expiration_status_past = 2131296313;
	/**
	 * file (2131296298) and files (2131296299) are adjacent numbers, but they are separate entries
	 * chosen by name, not by arithmetic on a count.
	 */
	public static final int file = 2131296298;
	public static final int file_size_exeeded = 2131296294;
	public static final int files = 2131296299;
	public static final int forgot = 2131296309;
	public static final int header_general = 2131296311;
	/**
	 * image here is 2131296286, while IdRes.image is 2131099686. Use the class prefix so the
	 * intended number is read.
	 */
	public static final int image = 2131296286;
	public static final int images_tab = 2131296288;
	public static final int mailtxt1 = 2131296307;
	public static final int mailtxt2 = 2131296308;
	public static final int max_limit_file = 2131296291;
	public static final int max_limit_reach_error = 2131296290;
	public static final int mb = 2131296296;
	public static final int no_media_file_available = 2131296300;
	public static final int plaese_select_file = 2131296297;
	public static final int please_wait_text = 2131296292;
	public static final int publish = 2131296301;
	public static final int refreshing = 2131296293;
	public static final int selected_file_size = 2131296295;
	public static final int video = 2131296287;
	public static final int videos_tab = 2131296289;
	
}
