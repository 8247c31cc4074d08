/*
 * Main screen: a navigation drawer with a category list and a settings list beside a content
 * fragment chosen from the "modevalue" intent extra (10 when absent). onCreate wires the drawer,
 * creates a folder tree on external storage, stores a screen density code once, may schedule a
 * server info fetch, and counts launches to decide on a rating prompt. Lock state passes through
 * the "PREFERENCE" store: onStop writes lifecycle 2 when "togglepasskey" is on, and
 * onResumeFragments then opens Passkey. onPause and onResume flip paused, which maybeShowAd checks
 * before posting a promo runnable.
 */
package com.calvetec.filelocker;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.calvetec.filelocker.drawer.DrawerArrowDrawable;
import com.calvetec.filelocker.drawer.ActionBarDrawerToggle;

import java.io.File;
import java.util.List;

public class MainActivity extends FragmentActivity{

	private ActionBar actionBar;
	/**
	 * Created in onCreate and handed to MainDrawerToggle, so it must exist before the toggle is
	 * built.
	 */
	private DrawerArrowDrawable drawerCallback;
	/**
	 * The panel the home button opens and closes, looked up by the id drawer.
	 */
	private LinearLayout drawerContainer;
	/** List view. */
	private ListView navDrawerList;
	private ListView navDrawerSettingsList;
	/**
	 * Read from the launch intent; showModeFragment acts only on 10, 20 and 30.
	 */
	int displayMode;
	/** Listener for drawer events. */
	private ActionBarDrawerToggle drawerToggle;
	DrawerLayout drawerLayout;
	private LinearLayout homeDrawerLayout;

	/**
	 * Replaces whatever sits in sample_content_fragment with the fragment for displayMode: 10 and
	 * 20 both give SampleTabsFragment, 30 gives SampleTabsSecondFragment, and any other value
	 * leaves the container as it is. Each call commits a new transaction, so a repeat call builds
	 * a fresh fragment.
	 */
	void showModeFragment() {
		if (displayMode == 10) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction trans = fragmentManager.beginTransaction();
			trans.replace(R.id.sample_content_fragment, new SampleTabsFragment());
			trans.commit();
		}

		if (displayMode == 20) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction trans = fragmentManager.beginTransaction();
			trans.replace(R.id.sample_content_fragment, new SampleTabsFragment());
			trans.commit();
		}

		if (displayMode == 30) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction trans = fragmentManager.beginTransaction();
			trans.replace(R.id.sample_content_fragment, new SampleTabsSecondFragment());
			trans.commit();
		}

	}

	/**
	 * Back never leaves directly; it opens a confirm dialog. The view yes_btn_exit drives
	 * ExitClickListener and no_btn_exit drives CancelClickListener.
	 * Both listeners get the dialog so they can dismiss it.
	 */
	public void onBackPressed() {
		final Dialog d = new Dialog(MainActivity.this);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.exit_dialog);
		d.show();
		d.setCancelable(false);
		d.setCanceledOnTouchOutside(true);
		LinearLayout yesButton = (LinearLayout) d.findViewById(R.id.yes_btn_exit);
		LinearLayout noButton = (LinearLayout) d.findViewById(R.id.no_btn_exit);
		yesButton.setOnClickListener(new ExitClickListener(this, d));

		noButton.setOnClickListener(new CancelClickListener(this, d));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the drawer toggle can refresh its indicator for the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navDrawerList = (ListView) findViewById(R.id.navdrawer);
		drawerContainer = (LinearLayout) findViewById(R.id.drawer);
		navDrawerSettingsList = (ListView) findViewById(R.id.navdrawer1);
		homeDrawerLayout = (LinearLayout) findViewById(R.id.home_drawer_ll);
		// Must be built before the toggle below, which takes it as its drawable.
		drawerCallback = new MainActivityOverride(this, this);

		// A missing extra gives 10, which shows SampleTabsFragment.
		displayMode = getIntent().getIntExtra("modevalue", 10);

		drawerToggle = new MainDrawerToggle(this, this, drawerLayout,
				drawerCallback, R.string.drawer_open, R.string.drawer_close);

		homeDrawerLayout.setOnClickListener(new CloseDrawerClickListener(this));

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(drawerToggle);
		// syncState matches the indicator to whether the drawer is open right now; onPostCreate
		// repeats it after state is restored.
		drawerToggle.syncState();
		// Each label pairs with the icon at the same index in the next array, so a new row needs
		// an entry in both.
		String[] values = new String[] { "Select Audios", "Select Videos",
				"Select Documents", "Select Images", "Select Others" };

		Integer[] icons = new Integer[] { R.drawable.audio_drawer,
				R.drawable.video_drawer, R.drawable.file_drawer,
				R.drawable.image_drawer, R.drawable.others_drawer };

		DrawerListAdapter dListAdapter = new DrawerListAdapter(this, icons, values);
		navDrawerList.setAdapter(dListAdapter);
		navDrawerList.setOnItemClickListener(new MainDrawerItemClickListener(this));
		// The settings list follows the same rule: settingsIcons and settingsValues stay index-aligned.
		String[] settingsValues = new String[] { "Settings", "Suggestion", "FAQ's" };
		Integer[] settingsIcons = new Integer[] { R.drawable.settings_drawer,
				R.drawable.suggestion, R.drawable.faq_drawer };
		DrawerListAdapterAlt settingsListAdapter = new DrawerListAdapterAlt(this,  settingsIcons, settingsValues);
		navDrawerSettingsList.setAdapter(settingsListAdapter);
		navDrawerSettingsList.setOnItemClickListener(new SettingsDrawerItemClickListener(this));
		String foldername = "FileLocker";
		// Every folder below is built from this same root; mkdirs also creates missing parents,
		// and the exists check skips folders already present, so repeated launches leave the tree
		// as it is.
		String path = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername;

		File f = new File(path);
		if (!f.exists())
			f.mkdirs();

		// vault gets the subfolders images, audio, video, document, other and temp.
		String folderVault = "vault";
		String vaultpath = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault;

		File f2 = new File(vaultpath);
		if (!f2.exists())
			f2.mkdirs();

		String f_images = "images";
		String path_images = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault + File.separator + f_images;
		File f3 = new File(path_images);
		if (!f3.exists())
			f3.mkdirs();

		String f_Audio = "audio";
		String path_Audio = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault + File.separator + f_Audio;
		File f4 = new File(path_Audio);
		if (!f4.exists())
			f4.mkdirs();

		String f_Video = "video";
		String path_Video = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault + File.separator + f_Video;
		File f5 = new File(path_Video);
		if (!f5.exists())
			f5.mkdirs();

		String f_Document = "document";
		String path_Document = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault + File.separator + f_Document;
		File f6 = new File(path_Document);
		if (!f6.exists())
			f6.mkdirs();

		String f_Others = "other";
		String path_Others = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault + File.separator + f_Others;
		File f7 = new File(path_Others);
		if (!f7.exists())
			f7.mkdirs();

		String f_temp = "temp";
		String path_temp = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault + File.separator + f_temp;
		File f8 = new File(path_temp);
		if (!f8.exists())
			f8.mkdirs();

		// vault0 mirrors the vault layout with the same six subfolders.
		String folderVault0 = "vault0";
		String vault0path = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault0;

		File f9 = new File(vault0path);
		if (!f9.exists())
			f9.mkdirs();

		String f_0images = "images";
		String path_0images = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault0 + File.separator + f_0images;
		File f10 = new File(path_0images);
		if (!f10.exists())
			f10.mkdirs();

		String f_0Audio = "audio";
		String path_0Audio = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault0 + File.separator + f_0Audio;
		File f11 = new File(path_0Audio);
		if (!f11.exists())
			f11.mkdirs();

		String f_0Video = "video";
		String path_0Video = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault0 + File.separator + f_0Video;
		File f12 = new File(path_0Video);
		if (!f12.exists())
			f12.mkdirs();

		String f_0Document = "document";
		String path_0Document = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault0 + File.separator + f_0Document;
		File f13 = new File(path_0Document);
		if (!f13.exists())
			f13.mkdirs();

		String f_0Others = "other";
		String path_0Others = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault0 + File.separator + f_0Others;
		File f14 = new File(path_0Others);
		if (!f14.exists())
			f14.mkdirs();

		String f_0temp = "temp";
		String path_0temp = Environment.getExternalStorageDirectory().getPath() + File.separator + foldername
				+ File.separator + folderVault0 + File.separator + f_0temp;
		File f15 = new File(path_0temp);
		if (!f15.exists())
			f15.mkdirs();

		// 9 is the default when no code is stored yet, so the display density is mapped only while
		// the key is absent.
		int dpi = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getInt(
				"density", 9);
		if (dpi == 9) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int density = metrics.densityDpi;
			// Densities map to codes: 120 to 1, 160 to 2, 240 to 3, 320 to 4, and 0 also to 4. A
			// density with no case, such as 213, writes nothing, so this lookup runs again on the
			// next creation.
			switch (density) {
			case 0:
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putInt("density", 4).commit();
				break;
			case DisplayMetrics.DENSITY_LOW: // 120
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putInt("density", 1).commit();
				break;
			case DisplayMetrics.DENSITY_MEDIUM: // 160
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putInt("density", 2).commit();
				break;
			case DisplayMetrics.DENSITY_HIGH://240
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putInt("density", 3).commit();
				break;
			case DisplayMetrics.DENSITY_XHIGH: // 320
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putInt("density", 4).commit();
				break;
			case DisplayMetrics.DENSITY_XXHIGH: // 480
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
				       .putInt("density", 5).commit();
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putInt("density", 4).commit();

				break;
			}
		}
		// Runs after the drawer is ready, showing the fragment for displayMode.
		showModeFragment();
		// Server info is fetched only if a network is available at creation, one second later.
		// networkAvailable keeps that result.
		networkChecker = new NetworkChecker(getApplicationContext());
		networkAvailable = networkChecker.isNetworkAvailable();
		if(networkAvailable)
			new Handler().postDelayed(new FetchServerInfoRunnable(this), 1000L);
		// Launch counter, read here before it is increased below.
		int rate = getSharedPreferences("PREFERENCE",
				MODE_PRIVATE).getInt("Rateit", 0);
		boolean irated = getSharedPreferences("PREFERENCE",
				MODE_PRIVATE).getBoolean("irated", false);
		// The prompt shows when the count read equals one of these values and irated is still
		// false. Example: on the sixth creation the stored count is 5, so the dialog shows, and 6
		// is written afterward; once the count passes 150 no value matches again.
		if ((rate == 5 || rate == 15 || rate == 25 || rate == 35
				|| rate == 45 || rate == 65 || rate == 85 || rate == 100
				|| rate == 150)
				&& (irated == false)) {

			final Dialog rateDialog = new Dialog(MainActivity.this);
			rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			rateDialog.setContentView(R.layout.rateit);
			Button rateNow = (Button) rateDialog.findViewById(R.id.ratenowbtn);

			Button no = (Button) rateDialog.findViewById(R.id.nothanksbtn);

			rateNow.setOnClickListener(new RateUsClickListener(this, rateDialog));

			no.setOnClickListener(new DismissClickListener(this, rateDialog));

			// Back cannot dismiss it; the two buttons close it through their listeners, which get
			// the dialog.
			rateDialog.setCancelable(false);
			rateDialog.show();
		}
		// The increment happens whether or not the dialog showed.
		rate = rate + 1;
		getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("Rateit", rate).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// Items inflated from activity_main_action arrive in onOptionsItemSelected.
		menuInflater.inflate(R.menu.activity_main_action, menu);
		return super.onCreateOptionsMenu(menu);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Handles action bar item clicks on the standard action bar items. <br>
	 * - Drawer toggle <br>
	 * - Share app <br>
	 * - Advanced Options (popup menu)
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// If the drawer is open, close it. Else open it.
			if (drawerLayout.isDrawerOpen(drawerContainer)) {
				drawerLayout.closeDrawer(drawerContainer);
			} else {
				drawerLayout.openDrawer(drawerContainer);
			}
			break;

		case R.id.share_app:
			// The helper is built only for its effect; no reference to it is kept.
			new ShareAppHelper(this);
			break;

			// This case handles the popup menu for the other advanced options.
		case R.id.more:

			/// Creating the instance of PopupMenu 
			View menuItemView = findViewById(R.id.more);
			// Anchored to the action bar view of the more item, so the popup opens beside it.
			PopupMenu popup = new PopupMenu(this, menuItemView);

			//Inflating the Popup using xml file 
			popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

			//registering popup with OnMenuItemClickListener 
			popup.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
			popup.show(); //showing popup menu 
			break;

		default:
			break;
		}

		// Every case, handled or not, returns what the superclass gives.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Set before super; maybeShowAd returns early while this is true.
		this.paused = true;
		super.onPause();
	}

	/**
	 * Must call {@link ActionBarDrawerToggle#syncState()} in this method to
	 * ensure that the icon/home button is properly set after device rotation.
	 */
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	protected void onResume() {
		// Cleared so maybeShowAd may post again once the screen is back.
		this.paused = false;

			final boolean flag = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
					.getBoolean("FlagValue", false);
			// FlagValue is a one-shot signal: when set, the content fragment is rebuilt and the
			// flag reset, so later resumes skip the rebuild.
			if (flag == true) {
				showModeFragment();
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putBoolean("FlagValue", false).commit();

			
		}
		super.onResume();
	}

	protected void onResumeFragments() {

		final boolean value = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("togglepasskey", false);
		// The lock check runs only when the passkey option is on.
		if (value == true) {
			final int lifecycle = getSharedPreferences("PREFERENCE",
					MODE_PRIVATE).getInt("lifecycle", 0);
			final boolean lifecycleboolmain = getSharedPreferences(
					"PREFERENCE", MODE_PRIVATE).getBoolean("lifecycleboolmain",
							false);
			// Together these two branches start Passkey whenever lifecycle is 2, whatever
			// lifecycleboolmain holds.
			if ((lifecycle == 2) && (lifecycleboolmain == false)) {
				startActivity(new Intent(getApplicationContext(), Passkey.class));
			}
			if ((lifecycle == 2) && (lifecycleboolmain == true)) {
				startActivity(new Intent(getApplicationContext(), Passkey.class));
			}

		}
		super.onResumeFragments();
	}

	@Override
	protected void onStop() {

		final boolean value = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("togglepasskey", false);
		// With the lock on, leaving the screen marks lifecycle 2 and clears lifecycleboolmain, so
		// the next onResumeFragments asks for the passkey.
		if (value == true) {
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
					.putInt("lifecycle", 2).commit();
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
					.putBoolean("lifecycleboolmain", false).commit();
		}
		super.onStop();
	}

	/**
	 * Package-private, so other classes in this package that hold this activity can read and set
	 * these.
	 */
	String serverInfo;
	String imageUrl;
	String promoUrl;
	List<String> serverInfoParts;
	Bitmap promoBitmap;

	NetworkChecker networkChecker;
	boolean adPending = false;
	boolean serverInfoLoaded = false;
	/**
	 * Boxed Booleans start at false and are unboxed in if tests, so they must not be set to null.
	 */
	Boolean networkAvailable = false;
	Boolean paused = false;

	/**
	 * Does nothing while paused or while adPending is false; otherwise the network is checked
	 * again, the result kept in networkAvailable, and PromoDialogRunnable posted one second later
	 * on a Handler bound to the calling thread's looper.
	 */
	public void maybeShowAd(){
		if(paused)
			return;
		if(adPending){
			networkAvailable = networkChecker.isNetworkAvailable();
			if(networkAvailable)
				new Handler().postDelayed(new PromoDialogRunnable(this),1000);			
		}
	}	
}
