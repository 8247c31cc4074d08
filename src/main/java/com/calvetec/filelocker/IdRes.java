/*
 * Gives each view id name a fixed int, so code can pick out a widget in a layout by number without
 * spelling the name as a string. Nothing runs here: the class is final with only public static
 * final fields and the default constructor Java adds. Each field is set from a literal, so javac
 * inlines the value into every class that uses it, and editing a value here has no effect on a
 * reader until that reader is rebuilt. The values are plain ints like those in DrawableRes,
 * LayoutRes and StringRes, so the compiler cannot stop an IdRes value being passed where a layout
 * or string number is wanted.
 */
package com.calvetec.filelocker;

/**
 * Fields are listed by name, but their values follow a different order. aboutus holds 2131099860,
 * near the top of the range, while the next line, ad_close, holds 2131099687. Code that needs
 * numeric order must sort by value, not by position in this class.
 */
public final class IdRes {
	
	/**
	 * The values here fall between 2131099648 and 2131099861, all below Integer.MAX_VALUE, so each
	 * fits in an int as a positive number.
	 */
	public static final int aboutus = 2131099860;
	public static final int ad_close = 2131099687;
	public static final int addImages = 2131099734;
	public static final int addOther = 2131099762;
	public static final int addVideo = 2131099773;
	public static final int adddocument = 2131099752;
	public static final int addmusic = 2131099742;
	public static final int adverll1 = 2131099712;
	public static final int advertisementholder = 2131099713;
	public static final int audio_file_name = 2131099832;
	public static final int audio_file_name_pager = 2131099747;
	public static final int audio_grid_item_imageview = 2131099831;
	public static final int audio_grid_item_pager = 2131099746;
	public static final int authButton = 2131099710;
	public static final int bak_keypad_btn = 2131099796;
	public static final int bottombar = 2131099825;
	public static final int cancelbtn = 2131099827;
	public static final int circularLoading = 2131099705;
	public static final int clear_btn = 2131099799;
	/**
	 * The com_facebook_ entries take values from 2131099659 to 2131099684. They are not in name
	 * order: com_facebook_picker_row_activity_circle, at 2131099662, is listed after
	 * com_facebook_picker_top_bar, at 2131099669.
	 */
	public static final int com_facebook_body_frame = 2131099677;
	public static final int com_facebook_button_xout = 2131099679;
	public static final int com_facebook_login_activity_progress_bar = 2131099661;
	public static final int com_facebook_picker_activity_circle = 2131099660;
	public static final int com_facebook_picker_checkbox = 2131099663;
	/**
	 * IdRes and LayoutRes both declare com_facebook_picker_checkbox, with different numbers:
	 * 2131099663 here and 2130903046 in LayoutRes. com_facebook_picker_image,
	 * com_facebook_picker_list_section_header, com_facebook_picker_title_bar and
	 * com_facebook_picker_title_bar_stub are likewise declared in both. Code using both classes
	 * must qualify the name to get the intended value.
	 */
	public static final int com_facebook_picker_checkbox_stub = 2131099667;
	public static final int com_facebook_picker_divider = 2131099671;
	public static final int com_facebook_picker_done_button = 2131099670;
	public static final int com_facebook_picker_image = 2131099664;
	public static final int com_facebook_picker_list_section_header = 2131099668;
	public static final int com_facebook_picker_list_view = 2131099659;
	public static final int com_facebook_picker_profile_pic_stub = 2131099665;
	public static final int com_facebook_picker_title = 2131099666;
	public static final int com_facebook_picker_title_bar = 2131099673;
	public static final int com_facebook_picker_title_bar_stub = 2131099672;
	public static final int com_facebook_picker_top_bar = 2131099669;
	public static final int com_facebook_picker_row_activity_circle = 2131099662;
	public static final int com_facebook_picker_search_text = 2131099676;
	public static final int com_facebook_search_bar_view = 2131099675;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131099681;
	public static final int com_facebook_tooltip_bubble_view_text_body = 2131099680;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131099678;
	public static final int com_facebook_usersettingsfragment_login_button = 2131099684;
	public static final int com_facebook_usersettingsfragment_logo_image = 2131099682;
	public static final int com_facebook_usersettingsfragment_profile_name = 2131099683;
	public static final int customdialoglayout = 2131099685;
	/**
	 * disclaimer is also a name in LayoutRes, where it holds 2130903059 instead of 2131099859.
	 * Qualify it as IdRes.disclaimer wherever both classes are imported statically, or the bare
	 * name is ambiguous.
	 */
	public static final int disclaimer = 2131099859;
	public static final int document_ext_name = 2131099695;
	public static final int document_extension_name_pager = 2131099758;
	public static final int document_file_name = 2131099694;
	public static final int document_file_name_pager = 2131099757;
	public static final int document_grid_item_imageview = 2131099693;
	public static final int document_grid_item_pager = 2131099756;
	public static final int drawer = 2131099655;
	public static final int drawer_layout = 2131099653;
	/**
	 * editText1, editText2 and editText3 are not consecutive. They hold 2131099802, 2131099803 and
	 * 2131099805, with editTextg taking 2131099804 between the second and third, so the third
	 * cannot be reached by adding two to the first.
	 */
	public static final int editText1 = 2131099802;
	public static final int editText2 = 2131099803;
	public static final int editText3 = 2131099805;
	public static final int editText_search = 2131099723;
	public static final int editTextdesc = 2131099824;
	public static final int editTextg = 2131099804;
	public static final int eight_btn = 2131099794;
	public static final int emailid_registered = 2131099809;
	public static final int expandableListView = 2131099704;
	public static final int five_btn = 2131099791;
	public static final int forgetbtn_splash = 2131099800;
	public static final int four_btn = 2131099790;
	public static final int gridViewAudio = 2131099836;
	public static final int gridViewFromMediaChooser = 2131099841;
	public static final int gridViewVideo = 2131099846;
	public static final int gridViewdocument = 2131099688;
	public static final int gridViewothers = 2131099725;
	public static final int grid_item_image = 2131099714;
	public static final int grid_item_label = 2131099715;
	public static final int gridview = 2131099700;
	public static final int gridview_audio = 2131099738;
	public static final int gridview_document = 2131099748;
	public static final int gridview_other = 2131099759;
	public static final int gridview_video = 2131099769;
	public static final int guest_password = 2131099801;
	/**
	 * help is declared here as 2131099861, the largest value in this class, and in LayoutRes as
	 * 2130903068. The two are unrelated numbers that share a simple name.
	 */
	public static final int help = 2131099861;
	public static final int help_act_btn = 2131099732;
	public static final int help_audio_btn = 2131099740;
	public static final int help_docum_btn = 2131099750;
	public static final int help_other_btn = 2131099760;
	public static final int help_vid_btn = 2131099771;
	/**
	 * hidden_passkey is 2131099786, one below one_btn. The keypad block runs from here to
	 * clear_btn at 2131099799 with no gaps, but not in the order the names are listed.
	 */
	public static final int hidden_passkey = 2131099786;
	public static final int hide_icon_toggle = 2131099816;
	public static final int home_drawer_ll = 2131099656;
	/**
	 * image here is 2131099686, while StringRes.image is 2131296286. Write the class prefix on
	 * both, since one simple name maps to two different numbers.
	 */
	public static final int image = 2131099686;
	public static final int imageView = 2131099696;
	public static final int imageViewFromMediaChooserBucketRowView = 2131099829;
	public static final int imageViewFromMediaChooserGridItemRowView = 2131099833;
	public static final int imageview_things = 2131099819;
	public static final int item_delete = 2131099854;
	public static final int item_send = 2131099856;
	public static final int item_share = 2131099855;
	public static final int item_share_acti = 2131099853;
	public static final int item_share_pager = 2131099857;
	public static final int label = 2131099716;
	public static final int large = 2131099650;
	public static final int left_slide_ll = 2131099780;
	public static final int ll_main = 2131099709;
	public static final int ll_wait_audio = 2131099743;
	public static final int ll_wait_docum = 2131099753;
	public static final int ll_wait_image = 2131099735;
	/**
	 * Each ll_wait_, tv_wait_ and pb_wait_ trio sharing a suffix uses three consecutive values in
	 * that order. For image they are 2131099735, 2131099736 and 2131099737, and for others
	 * 2131099763, 2131099764 and 2131099765. For a given suffix, the pb_ value equals the ll_
	 * value plus two.
	 */
	public static final int ll_wait_others = 2131099763;
	public static final int ll_wait_video = 2131099774;
	/**
	 * loading here is 2131099708, and DrawableRes.loading is 2130837584. Same name, different
	 * numbers, so qualify it when both classes are in scope.
	 */
	public static final int loading = 2131099708;
	public static final int loading_2documentfile = 2131099692;
	public static final int loading_2galler_file = 2131099845;
	public static final int loading_2otherfile = 2131099729;
	public static final int loading_audio = 2131099739;
	public static final int loading_audio_file = 2131099840;
	public static final int loading_audiofile = 2131099837;
	public static final int loading_document = 2131099749;
	public static final int loading_documentfile = 2131099689;
	public static final int loading_images = 2131099842;
	public static final int loading_img = 2131099731;
	public static final int loading_ll = 2131099690;
	public static final int loading_ll_audio = 2131099838;
	public static final int loading_ll_gallery = 2131099843;
	public static final int loading_ll_others = 2131099727;
	public static final int loading_ll_videofile = 2131099848;
	public static final int loading_other = 2131099726;
	public static final int loading_things = 2131099820;
	public static final int loading_tv = 2131099691;
	public static final int loading_tv_audio = 2131099839;
	public static final int loading_tv_gallery = 2131099844;
	public static final int loading_tv_others = 2131099728;
	public static final int loading_tv_video = 2131099849;
	public static final int loading_video = 2131099770;
	public static final int loading_videofile = 2131099847;
	public static final int more = 2131099852;
	public static final int nameTextViewFromMediaChooserBucketRowView = 2131099830;
	public static final int navdrawer = 2131099657;
	public static final int navdrawer1 = 2131099658;
	public static final int nine_btn = 2131099795;
	public static final int no_btn = 2131099719;
	public static final int no_btn_exit = 2131099699;
	/**
	 * small, normal and large hold the three smallest values in this class: 2131099648, 2131099649
	 * and 2131099650, in that order.
	 */
	public static final int normal = 2131099649;
	public static final int nothanksbtn = 2131099808;
	public static final int noticetoggle = 2131099811;
	public static final int numpad = 2131099785;
	public static final int numpad_border = 2131099784;
	public static final int ok_btn = 2131099706;
	public static final int ok_key_btn = 2131099798;
	/**
	 * one_btn through nine_btn hold 2131099787 through 2131099795 in name order. zero_btn sits at
	 * 2131099797 because bak_keypad_btn takes 2131099796. Subtracting one_btn from a value gives 0
	 * to 8 for the nine, but 10 for zero_btn, so zero needs its own case in any such mapping.
	 */
	public static final int one_btn = 2131099787;
	public static final int other_exeten_name_pager = 2131099768;
	public static final int other_file_extension = 2131099722;
	public static final int other_file_name = 2131099721;
	public static final int other_file_name_pager = 2131099767;
	public static final int other_grid_item = 2131099720;
	public static final int other_grid_item_pager = 2131099766;
	public static final int pager = 2131099701;
	public static final int passwordtoggle = 2131099814;
	public static final int pb_wait_audio = 2131099745;
	public static final int pb_wait_docum = 2131099755;
	public static final int pb_wait_image = 2131099737;
	public static final int pb_wait_others = 2131099765;
	public static final int pb_wait_video = 2131099776;
	public static final int picker_subtitle = 2131099674;
	public static final int preventuninstall = 2131099817;
	public static final int progress = 2131099707;
	public static final int publishButton = 2131099711;
	public static final int ratenowbtn = 2131099807;
	public static final int rateus = 2131099858;
	public static final int ratingBar1 = 2131099823;
	public static final int realTabcontent = 2131099652;
	public static final int right_slide_ll = 2131099781;
	public static final int ringtoggle = 2131099812;
	public static final int rootlayout = 2131099730;
	public static final int rotating_knob = 2131099783;
	public static final int sample_content_fragment = 2131099654;
	public static final int save_tv = 2131099806;
	public static final int scrollView1 = 2131099651;
	public static final int search_iv = 2131099724;
	public static final int sending_suggestion = 2131099828;
	public static final int setpassword = 2131099815;
	public static final int seven_btn = 2131099793;
	public static final int share_app = 2131099851;
	public static final int six_btn = 2131099792;
	public static final int sliding_tabs = 2131099702;
	public static final int small = 2131099648;
	public static final int small_loading_videofile = 2131099850;
	public static final int spinner_folders = 2131099717;
	public static final int splashscreen_loading = 2131099821;
	public static final int splashscreenpassword_email = 2131099810;
	public static final int splashscreenpassword_loading = 2131099782;
	public static final int submitbtn = 2131099826;
	public static final int textView = 2131099697;
	public static final int thre_btn = 2131099789;
	public static final int toptextdate = 2131099822;
	public static final int totalaudioVault = 2131099741;
	public static final int totaldocVault = 2131099751;
	/**
	 * The name is spelled totaliamgesVault, and code must refer to it with exactly that spelling.
	 * Its value, 2131099733, is one below help_act_btn's 2131099732 plus two, that is, it follows
	 * directly after the help_act_btn and addImages region.
	 */
	public static final int totaliamgesVault = 2131099733;
	public static final int totalotherVault = 2131099761;
	public static final int totalvideosVault = 2131099772;
	public static final int tv_wait_audio = 2131099744;
	public static final int tv_wait_docum = 2131099754;
	public static final int tv_wait_image = 2131099736;
	public static final int tv_wait_others = 2131099764;
	public static final int tv_wait_video = 2131099775;
	public static final int two_btn = 2131099788;
	public static final int uninstallapp = 2131099818;
	public static final int vibratetoggle = 2131099813;
	public static final int video_file_name = 2131099835;
	public static final int video_file_name_pager = 2131099779;
	public static final int video_grid_item_imageview = 2131099834;
	public static final int video_grid_item_pager = 2131099778;
	public static final int videoframe = 2131099777;
	public static final int viewpager = 2131099703;
	public static final int yes_btn = 2131099718;
	public static final int yes_btn_exit = 2131099698;
	public static final int zero_btn = 2131099797;
	
}
