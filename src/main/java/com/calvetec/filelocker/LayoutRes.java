/*
 * Gives each layout name a fixed int, letting code choose a screen or item layout by number. The
 * class is final with only public static final fields and the default constructor Java adds. Each
 * value is a literal constant that javac copies into callers, so a change here reaches them only
 * when they are rebuilt.
 */
package com.calvetec.filelocker;

public final class LayoutRes {
	
	/**
	 * The 68 values rise by one per line from 2130903040 to 2130903107, in the same order as the
	 * names, so no two entries share a number. A value equals 2130903040 plus the entry's position
	 * counted from zero: activity_main, third in the list, is 2130903042.
	 */
	public static final int abutusdailog = 2130903040;
	public static final int activity_home_media_chooser = 2130903041;
	public static final int activity_main = 2130903042;
	public static final int com_facebook_friendpickerfragment = 2130903043;
	public static final int com_facebook_login_activity_layout = 2130903044;
	public static final int com_facebook_picker_activity_circle_row = 2130903045;
	public static final int com_facebook_picker_checkbox = 2130903046;
	public static final int com_facebook_picker_image = 2130903047;
	public static final int com_facebook_picker_list_row = 2130903048;
	public static final int com_facebook_picker_list_section_header = 2130903049;
	public static final int com_facebook_picker_search_box = 2130903050;
	public static final int com_facebook_picker_title_bar = 2130903051;
	public static final int com_facebook_picker_title_bar_stub = 2130903052;
	public static final int com_facebook_placepickerfragment = 2130903053;
	public static final int com_facebook_placepickerfragment_list_row = 2130903054;
	public static final int com_facebook_search_bar_layout = 2130903055;
	public static final int com_facebook_tooltip_bubble = 2130903056;
	public static final int com_facebook_usersettingsfragment = 2130903057;
	public static final int customdialog = 2130903058;
	/**
	 * disclaimer also exists in IdRes (2131099859), and suggestion in DrawableRes (2130837606).
	 * Here they hold 2130903059 and 2130903099, so always qualify these names with the class.
	 */
	public static final int disclaimer = 2130903059;
	public static final int documentfiles = 2130903060;
	public static final int documents_item = 2130903061;
	public static final int drawer_list_item = 2130903062;
	public static final int drawer_list_item1 = 2130903063;
	public static final int exit_dialog = 2130903064;
	public static final int fr_image_grid = 2130903065;
	public static final int fr_image_pager = 2130903066;
	public static final int fragment_sample = 2130903067;
	/**
	 * help here is 2130903068, while IdRes.help is 2131099861. A bare help under static imports of
	 * both classes would be ambiguous.
	 */
	public static final int help = 2130903068;
	public static final int hide_dialog = 2130903069;
	public static final int item_grid_image = 2130903070;
	public static final int item_pager_image = 2130903071;
	public static final int main = 2130903072;
	public static final int mobile = 2130903073;
	public static final int moveoutofvault_dialog = 2130903074;
	public static final int moveselected_dailog = 2130903075;
	public static final int other_item = 2130903076;
	public static final int otherfiles = 2130903077;
	public static final int overlay_help = 2130903078;
	public static final int page_item = 2130903079;
	public static final int page_item_audio = 2130903080;
	public static final int page_item_audio_griditem = 2130903081;
	public static final int page_item_document = 2130903082;
	public static final int page_item_document_griditem = 2130903083;
	public static final int page_item_griditem = 2130903084;
	public static final int page_item_other = 2130903085;
	public static final int page_item_other_griditem = 2130903086;
	public static final int page_item_video = 2130903087;
	public static final int page_item_video_griditem = 2130903088;
	public static final int passkey_screen = 2130903089;
	public static final int passwordsettings = 2130903090;
	public static final int passwordsettingsg = 2130903091;
	public static final int rateit = 2130903092;
	public static final int sendpasskey_dialog = 2130903093;
	public static final int settings = 2130903094;
	public static final int settingsg = 2130903095;
	public static final int simpleimageactivity_main = 2130903096;
	public static final int splashscreen = 2130903097;
	public static final int splashscreenpassword = 2130903098;
	public static final int suggestion = 2130903099;
	public static final int view_grid_bucket_item_media_chooser = 2130903100;
	public static final int view_grid_item_audiogrid = 2130903101;
	public static final int view_grid_item_media_chooser = 2130903102;
	public static final int view_grid_item_videogrid = 2130903103;
	public static final int view_grid_layout_audio = 2130903104;
	public static final int view_grid_layout_media_chooser = 2130903105;
	public static final int view_grid_layout_video = 2130903106;
	/**
	 * view_loading_media_chooser holds 2130903107, the end of the run. A new entry appended after
	 * it would take 2130903108 to keep the values contiguous and distinct.
	 */
	public static final int view_loading_media_chooser = 2130903107;
	
}
