/*
 * Drives the app under Robolectric from the splash screen into MainActivity, then checks the main
 * screen's tabs, drawer, menus, exit and rating dialogs, a promotion fetched from a local
 * PromoServer, and the settings, suggestion, help and share screens it opens. Nearly every test
 * begins with openMain, which seeds preferences through AppDriver, launches, optionally types a
 * passkey and follows the started activity. State carried between steps lives in the "PREFERENCE"
 * shared preferences read by prefs() and in Robolectric shadows that record dialogs, toasts,
 * started intents, alarms and notifications. Helpers draw frames, swipe, press back and pause and
 * resume screens so views move and refresh before assertions read them.
 */
package com.calvetec.filelocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.ToggleButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calvetec.filelocker.advprotection.AdvanceProtection;
import com.calvetec.filelocker.advprotection.AdvanceProtectionReceiver;
import com.calvetec.filelocker.imageGallery.ImageSelectorActiGallery;
import com.calvetec.filelocker.imageGallery.ImageSelectorActiGalleryG;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;


import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

/** The main screen (tabs, drawer, menus, dialogs, promotion) and its side screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * The store page that both the "rate us" menu item and the rating dialog's "rate now" button
	 * must open, compared as a whole string, so a change to any part of it fails both tests.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.calvetec.filelocker&hl=en";

	@Test
	public void tabsChangeTheVaultPageAndMoveTheRedIndicator() {
		// no passkey (mode 10), the passkey (mode 20), the guest passkey (mode 30)
		for (String key : new String[] {null, "1234", "4321"}) {
			// Each pass launches a fresh app, so the three modes do not share screen state.
			MainActivity main = openMain(key);
			ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
			SlidingTabLayout tabs = (SlidingTabLayout) main.findViewById(R.id.sliding_tabs);
			// Only the guest passkey swaps the pager's adapter to VaultActivity2; no passkey and
			// the main passkey both get VaultActivity.
			assertEquals("4321".equals(key) ? VaultActivity2.class : VaultActivity.class, pager.getAdapter().getClass());
			assertEquals(5, tabs.tabStrip.getChildCount());

			// Clicking the third tab title selects page 2; frames lets the pager scroll and the
			// strip redraw before the indicator is read.
			tabs.tabStrip.getChildAt(2).performClick();
			frames(main);
			assertEquals(2, pager.getCurrentItem());
			assertIndicatorUnder(tabs, 2);

			// A right-to-left stroke from x=280 to x=40 advances exactly one page, from 2 to 3.
			swipe(pager, 280, 40);
			frames(main);
			assertEquals(3, pager.getCurrentItem());
			assertIndicatorUnder(tabs, 3);
		}
	}

	@Test
	public void drawerOpensAndClosesAndItsItemsOpenTheVaultsScreens() {
		for (boolean guest : new boolean[] {false, true}) {
			MainActivity main = openMain(guest ? "4321" : null);
			DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
			View drawer = main.findViewById(R.id.drawer);

			// The action bar's up icon has no public id, so it is looked up by name in the
			// "android" package.
			ImageView up = (ImageView) main.getWindow().getDecorView().findViewById(
					main.getResources().getIdentifier("up", "id", "android"));
			assertTrue(up.getDrawable() instanceof com.calvetec.filelocker.drawer.DrawerArrowDrawable);

			// The home item toggles the drawer: the first click opens it, the second closes it.
			shadowOf(main).clickMenuItem(android.R.id.home);
			frames(main);
			assertTrue(layout.isDrawerOpen(drawer));
			shadowOf(main).clickMenuItem(android.R.id.home);
			frames(main);
			// isDrawerVisible stays true until the drawer has fully slid away, so this checks that
			// the closing slide finished, not just that it started.
			assertFalse(layout.isDrawerVisible(drawer));

			// A stroke starting two pixels from the left edge pulls the drawer open, as an edge
			// drag would on a device.
			swipe(layout, 2, 250);
			frames(main);
			assertTrue(layout.isDrawerOpen(drawer));
			main.findViewById(R.id.home_drawer_ll).performClick();
			frames(main);
			assertFalse(layout.isDrawerVisible(drawer));

			Class<?>[] pickers = guest
					? new Class<?>[] {AudiofilesG.class, VideofilesG.class, DocumentfilesG.class, ImageSelectorActiGalleryG.class, OtherFilesG.class}
					: new Class<?>[] {Audiofiles.class, Videofiles.class, Documentfiles.class, ImageSelectorActiGallery.class, OtherFiles.class};
			shadowOf(main).clickMenuItem(android.R.id.home);
			frames(main);
			ListView list = (ListView) main.findViewById(R.id.navdrawer);
			// Items are clicked in list order with the position also passed as the id; each click
			// must start the picker at the same index.
			for (int i = 0; i < pickers.length; i++) {
				list.performItemClick(list.getChildAt(i), i, i);
				// Each click is expected to start exactly one activity, which nextStarted takes
				// off the queue before the next click.
				assertEquals(pickers[i].getName(), AppDriver.nextStarted(main).getComponent().getClassName());
			}
			Class<?>[] others = {guest ? SettingsG.class : Settings.class, Suggestion.class, Help.class};
			ListView list1 = (ListView) main.findViewById(R.id.navdrawer1);
			for (int i = 0; i < others.length; i++) {
				list1.performItemClick(list1.getChildAt(i), i, i);
				assertEquals(others[i].getName(), AppDriver.nextStarted(main).getComponent().getClassName());
			}
			frames(main);
			assertFalse(layout.isDrawerVisible(drawer)); // each item closes the drawer
		}
	}

	@Test
	public void shareAndMoreMenus() {
		// Two apps are registered to answer plain-text ACTION_SEND, so the share code sees one
		// ordinary app and the Facebook app.
		Intent query = new Intent(Intent.ACTION_SEND).setType("text/plain");
		shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(query, app("com.example.mail"));
		shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(query, app("com.facebook.katana"));
		MainActivity main = openMain(null);

		shadowOf(main).clickMenuItem(R.id.share_app);
		Intent chooser = AppDriver.nextStarted(main);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.example.mail", mail.getPackage());
		// The shared message must end with the app's link.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://app.example/locker/"));
		Parcelable[] more = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, more.length); // the Facebook app is left out, the in-app share is added
		assertEquals(facebookshare.class.getName(), ((Intent) more[0]).getComponent().getClassName());

		assertEquals(STORE, more(main, R.id.rateus).getDataString());
		assertEquals(Disclaimer.class.getName(), more(main, R.id.disclaimer).getComponent().getClassName());
		assertEquals(Help.class.getName(), more(main, R.id.help).getComponent().getClassName());
		// "About us" starts no activity, so the returned intent is ignored and the dialog it shows
		// is checked instead.
		more(main, R.id.aboutus);
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertTrue(text(about.getWindow().getDecorView()).contains("File Locker"));
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity main = openMain(null);
		back(main);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// "No" only dismisses the dialog; the activity must keep running.
		exit.findViewById(R.id.no_btn_exit).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());

		back(main);
		exit = ShadowDialog.getLatestDialog();
		// "Yes" is expected to end in an exit with status 0, which clickTrappingExit returns as
		// text.
		assertEquals("exit 0", AppDriver.clickTrappingExit(exit.findViewById(R.id.yes_btn_exit)));
		Intent service = shadowOf((android.app.Application) AppDriver.app()).getNextStartedService();
		assertEquals(ExitService.class.getName(), service.getComponent().getClassName());
		// On the way out the exit path starts ExitService and stores 2 under "lifecycle".
		assertEquals(2, prefs().getInt("lifecycle", 0));
	}

	@Test
	public void ratingDialogRateNowOpensTheStoreAndNoThanksCloses() {
		// This start becomes the sixth, one that shows the rating dialog.
		AppDriver.pref("Rateit", 5); // five earlier starts
		openMain(null);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		rate.findViewById(R.id.nothanksbtn).performClick();
		assertFalse(rate.isShowing());
		// "No thanks" leaves "irated" false, so the dialog can come back on a later named start.
		assertFalse(prefs().getBoolean("irated", false));

		// Fifteen earlier starts make this the sixteenth, another start that shows the dialog.
		AppDriver.pref("Rateit", 15);
		MainActivity main = openMain(null);
		rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		rate.findViewById(R.id.ratenowbtn).performClick();
		assertFalse(rate.isShowing());
		// "Rate now" records that the user rated, then opens the store page.
		assertTrue(prefs().getBoolean("irated", false));
		assertEquals(STORE, AppDriver.nextStarted(main).getDataString());
	}

	@Test
	public void ratingDialogOnlyOnTheNamedStartsUntilRated() {
		// Four earlier starts make the next launch the fifth, which shows no dialog, while the
		// counter still goes up to 5.
		AppDriver.pref("Rateit", 4);
		openMain(null); // 5th start
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		assertEquals(5, prefs().getInt("Rateit", 0));
		openMain(null); // 6th
		// getShownDialogs counts every dialog shown during the test, so these counts are
		// cumulative: the sixth start adds one, the seventh adds none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		openMain(null); // 7th
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// With "irated" set, even the sixteenth start, which shows the dialog when unrated, shows
		// nothing.
		AppDriver.pref("irated", true);
		AppDriver.pref("Rateit", 15);
		openMain(null);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void promotionShowsTheFetchedPictureAndOpensItsLink() throws Exception {
		// PromoServer serves the promotion locally while the test runs; closing it in finally
		// releases it even when an assertion fails.
		PromoServer server = new PromoServer();
		try {
			MainActivity main = openMain(null);
			Dialog promo = waitForDialog();
			// The promotion's id is stored once fetched, and later starts compare against it.
			assertEquals(PromoServer.PROMO_ID, prefs().getString("idfrmserver", null));
			BitmapDrawable picture = (BitmapDrawable) ((ImageView) promo.findViewById(R.id.image)).getDrawable();
			// The image shown is the one PromoServer served, identified by its 96-pixel width.
			assertEquals(96, picture.getBitmap().getWidth());

			// Clicking the picture opens its link but leaves the dialog up; only the close button
			// dismisses it.
			promo.findViewById(R.id.customdialoglayout).performClick();
			Intent link = AppDriver.nextStarted(main);
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("http://www.example.com/promo", link.getDataString());
			assertTrue(promo.isShowing());
			promo.findViewById(R.id.ad_close).performClick();
			assertFalse(promo.isShowing());
		} finally {
			server.close();
		}
	}

	@Test
	public void promotionNotShownAgainForTheSameId() throws Exception {
		// Seeding the id the server will send marks this promotion as already seen.
		AppDriver.pref("idfrmserver", PromoServer.PROMO_ID);
		PromoServer server = new PromoServer();
		try {
			MainActivity main = openMain(null);
			// Polls up to 100 times, 100 ms apart, until MainActivity reports that the server's
			// answer was processed, then waits another second so a late dialog would still be
			// caught.
			for (int i = 0; i < 100 && !main.serverInfoLoaded; i++) AppDriver.settle(100);
			assertTrue(main.serverInfoLoaded);
			AppDriver.settle(1000);
			assertEquals(0, ShadowDialog.getShownDialogs().size());
		} finally {
			server.close();
		}
	}

	@Test
	public void withoutNetworkNoPromotionIsFetchedAndNoSuggestionIsMailed() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network reports disconnected Wi-Fi, so the app's connectivity check fails.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		PromoServer server = new PromoServer();
		try {
			MainActivity main = openMain(null);
			AppDriver.settle(1000);
			// No stored id shows that no promotion was fetched, even though the server was
			// running.
			assertNull(prefs().getString("idfrmserver", null));
			assertEquals(0, ShadowDialog.getShownDialogs().size());

			Suggestion suggestion = (Suggestion) drawerItem(main, R.id.navdrawer1, 1);
			suggestion.findViewById(R.id.submitbtn).performClick();
			// Without a network the suggestion is not sent and the screen stays open for another
			// try.
			assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
			assertFalse(suggestion.isFinishing());
		} finally {
			server.close();
		}
	}

	@Test
	public void settingsReminderSchedulesTheWeeklyNoticeWithSoundOrVibration() {
		// Position 0 of the second drawer list opens Settings.
		Settings settings = (Settings) drawerItem(openMain(null), R.id.navdrawer1, 0);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE));
		NotificationManager notifications = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);

		settings.findViewById(R.id.noticetoggle).performClick();
		assertTrue(prefs().getBoolean("Notification", false));
		// Turning notices on schedules a repeating wake-up alarm; its interval is 7 × 24 × 60 × 60
		// × 1000 = 604,800,000 ms, one week.
		ShadowAlarmManager.ScheduledAlarm weekly = alarms.getScheduledAlarms().get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, weekly.getType());
		assertEquals(7L * 24 * 60 * 60 * 1000, weekly.getIntervalMs());
		assertEquals(Notice.class.getName(), shadowOf(weekly.operation).getSavedIntent().getComponent().getClassName());

		// Sound is turned on before the alarm fires, so the notice posted under id 0 carries a
		// sound and no vibration pattern.
		settings.findViewById(R.id.ringtoggle).performClick();
		alarms.fireAlarm(weekly);
		AppDriver.settle();
		Notification n = shadowOf(notifications).getNotification(0);
		assertEquals("Keep your files locked.", shadowOf(n).getContentText().toString());
		assertNotNull(n.sound);
		assertNull(n.vibrate);

		// Sound off and vibration on reverses the result on the next firing.
		settings.findViewById(R.id.ringtoggle).performClick();
		settings.findViewById(R.id.vibratetoggle).performClick();
		// The alarm is fetched again from the manager rather than reusing the earlier entry.
		alarms.fireAlarm(alarms.getScheduledAlarms().get(0)); // a week later
		AppDriver.settle();
		n = shadowOf(notifications).getNotification(0);
		assertNull(n.sound);
		assertNotNull(n.vibrate);

		// Turning notices off clears the flag and cancels the weekly alarm.
		settings.findViewById(R.id.noticetoggle).performClick();
		assertFalse(prefs().getBoolean("Notification", true));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void settingsPasskeyHideIconAndUninstallTogglesAct() {
		Settings settings = (Settings) drawerItem(openMain(null), R.id.navdrawer1, 0);
		ToggleButton passkey = (ToggleButton) settings.findViewById(R.id.passwordtoggle);
		// The passkey toggle stays disabled until a passkey has been saved.
		assertFalse(passkey.isEnabled());
		settings.findViewById(R.id.setpassword).performClick();
		// follow returns the activity that Settings just started, here the password screen.
		PasswordSettings password = (PasswordSettings) AppDriver.follow(settings);
		((EditText) password.findViewById(R.id.editText1)).setText("1234");
		((EditText) password.findViewById(R.id.editText2)).setText("1234");
		((EditText) password.findViewById(R.id.editTextg)).setText("4321");
		((EditText) password.findViewById(R.id.editText3)).setText("me@example.com");
		// Saving with matching passkeys, a guest passkey and an address closes the password
		// screen.
		password.findViewById(R.id.save_tv).performClick();
		assertTrue(password.isFinishing());
		// Settings only notices the new passkey when it resumes, which returnTo simulates.
		returnTo(settings);
		assertTrue(passkey.isEnabled());
		passkey.performClick();
		assertTrue(prefs().getBoolean("togglepasskey", false));
		passkey.performClick();
		assertFalse(prefs().getBoolean("togglepasskey", true));

		PackageManager pm = AppDriver.app().getPackageManager();
		ComponentName splash = new ComponentName(AppDriver.app(), Splash.class);
		// Hiding the icon disables the Splash component and shows a notice; the second click
		// enables it again.
		settings.findViewById(R.id.hide_icon_toggle).performClick();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(splash));
		Dialog hidden = ShadowDialog.getLatestDialog();
		assertTrue(hidden.isShowing());
		hidden.findViewById(R.id.ok_btn).performClick();
		assertFalse(hidden.isShowing());
		settings.findViewById(R.id.hide_icon_toggle).performClick();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(splash));

		DevicePolicyManager dpm = (DevicePolicyManager) AppDriver.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName admin = new ComponentName(AppDriver.app(), AdvanceProtectionReceiver.class);
		// The uninstall-protection item opens a preference screen whose first row asks for device
		// admin rights.
		settings.findViewById(R.id.preventuninstall).performClick();
		AdvanceProtection protection = (AdvanceProtection) AppDriver.follow(settings);
		ListView prefsList = protection.getListView();
		prefsList.performItemClick(prefsList.getChildAt(0), 0, 0);
		Intent ask = AppDriver.nextStarted(protection);
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
		assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		shadowOf(dpm).setActiveAdmin(admin); // the user grants it
		// On resume the screen reads the granted admin and checks its box.
		returnTo(protection);
		assertTrue(((android.preference.CheckBoxPreference) protection.findPreference("key_enable_admin")).isChecked());
		// Clicking the same row again removes the admin.
		prefsList.performItemClick(prefsList.getChildAt(0), 0, 0);
		assertFalse(dpm.isAdminActive(admin));

		shadowOf(dpm).setActiveAdmin(admin);
		// Uninstalling first removes the admin, then asks the system to delete the app's own
		// package.
		settings.findViewById(R.id.uninstallapp).performClick();
		assertFalse(dpm.isAdminActive(admin));
		Intent uninstall = AppDriver.nextStarted(settings);
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.calvetec.filelocker", uninstall.getDataString());

		// In guest mode the same button opens the guest password screen instead.
		SettingsG guestSettings = (SettingsG) drawerItem(openMain("4321"), R.id.navdrawer1, 0);
		guestSettings.findViewById(R.id.setpassword).performClick();
		assertEquals(PasswordSettingsG.class.getName(), AppDriver.nextStarted(guestSettings).getComponent().getClassName());
	}

	@Test
	public void suggestionMailsTheRatingAndDescriptionOrIsSkipped() throws Exception {
		// A local SMTP server on a free port receives the suggestion mail; the two system
		// properties point mail sending at it.
		GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
		try {
			MainActivity main = openMain(null);
			Suggestion suggestion = (Suggestion) drawerItem(main, R.id.navdrawer1, 1);
			((RatingBar) suggestion.findViewById(R.id.ratingBar1)).setRating(4);
			((EditText) suggestion.findViewById(R.id.editTextdesc)).setText("Please add a PDF tab.");
			suggestion.findViewById(R.id.submitbtn).performClick();
			// A progress view shows while the mail is being sent.
			assertEquals(View.VISIBLE, suggestion.findViewById(R.id.sending_suggestion).getVisibility());
			// Waits up to ten seconds for exactly one message.
			assertTrue(smtp.waitForIncomingEmail(10000, 1));
			// Sending finishes in the background, so the screen is polled up to 50 times, 100 ms
			// apart, until it closes.
			for (int i = 0; i < 50 && !suggestion.isFinishing(); i++) AppDriver.settle(100);
			assertTrue(suggestion.isFinishing());
			assertEquals("Thank you for your suggestion", ShadowToast.getTextOfLatestToast());
			assertEquals(View.INVISIBLE, suggestion.findViewById(R.id.sending_suggestion).getVisibility());
			MimeMessage mail = smtp.getReceivedMessages()[0];
			assertEquals("File Locker suggestion", mail.getSubject());
			assertEquals("feedback@apps.example", mail.getAllRecipients()[0].toString());
			String body = (String) mail.getContent();
			// A rating of 4 appears in the body as "4.0/5", next to the typed description.
			assertTrue(body, body.contains("4.0/5") && body.contains("Please add a PDF tab."));

			suggestion = (Suggestion) drawerItem(main, R.id.navdrawer1, 1);
			// Cancelling closes the screen without sending, so the count stays at one.
			suggestion.findViewById(R.id.cancelbtn).performClick();
			assertTrue(suggestion.isFinishing());
			assertEquals(1, smtp.getReceivedMessages().length);
		} finally {
			// The properties are cleared so later tests do not send mail to a server that has
			// stopped.
			System.clearProperty("mail.smtp.host");
			System.clearProperty("mail.smtp.port");
			smtp.stop();
		}
	}

	@Test
	public void helpExpandsAnAnswerAndOverlayHelpAndDisclaimerOpenAndClose() {
		MainActivity main = openMain(null);
		Help help = (Help) drawerItem(main, R.id.navdrawer1, 2);
		ExpandableListView questions = (ExpandableListView) help.findViewById(R.id.expandableListView);
		// The help list holds 13 questions, and each answer appears only once its group is
		// expanded.
		assertEquals(13, questions.getExpandableListAdapter().getGroupCount());
		assertTrue(AppDriver.describe(help).contains("How are my files secured?"));
		questions.performItemClick(questions.getChildAt(0), 0, 0);
		AppDriver.settle();
		assertTrue(AppDriver.describe(help).contains("Files are secured through encryption"));
		back(help);
		assertTrue(help.isFinishing());

		// The overlay help opens from a button on the main screen, not from the drawer.
		main.findViewById(R.id.help_act_btn).performClick();
		Activity overlay = AppDriver.follow(main);
		assertTrue(overlay instanceof OverlayHelp);
		back(overlay);
		assertTrue(overlay.isFinishing());

		// The disclaimer intent from the "more" menu is started directly so its screen can be
		// inspected.
		Activity disclaimer = AppDriver.start(more(main, R.id.disclaimer));
		assertTrue(AppDriver.describe(disclaimer).contains(disclaimer.getString(R.string.DisclaimerPara1)));
		back(disclaimer);
		assertTrue(disclaimer.isFinishing());
	}

	@Test
	public void facebookShareShowsLoginAndWithASessionPublishes() {
		MainActivity main = openMain(null);
		shadowOf(main).clickMenuItem(R.id.share_app);
		Intent chooser = AppDriver.nextStarted(main);
		// With no sharing apps registered in this test, the chooser's main intent is the in-app
		// Facebook share.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT); // no other sharing apps here
		Activity loggedOut = AppDriver.start(share);
		assertTrue(loggedOut.findViewById(R.id.authButton).isShown());
		assertFalse(loggedOut.findViewById(R.id.publishButton).isShown());

		// An active session makes the share screen show the publish button instead of the login
		// one.
		com.facebook.Session.setActiveSession(new com.facebook.Session(AppDriver.app()));
		try {
			Activity loggedIn = AppDriver.start(share);
			View publish = loggedIn.findViewById(R.id.publishButton);
			assertTrue(publish.isShown());
			publish.performClick();
			// Publishing is expected to end cancelled here, which the screen reports in a toast.
			assertEquals("Publish cancelled", ShadowToast.getTextOfLatestToast());
		} finally {
			// Clearing the session keeps later tests logged out.
			com.facebook.Session.setActiveSession(null);
		}
	}

	// --- helpers ---

	private static android.content.SharedPreferences prefs() {
		// The preference file the app reads and writes; the tests seed it through AppDriver.pref.
		return AppDriver.app().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
	}

	/** Starts the app and reaches the vault: without a passkey, or typing the given one. */
	private static MainActivity openMain(String passkey) {
		// Turning the passkey on with both keys set makes the splash screen ask; "1234" opens the
		// main vault and "4321" the guest one.
		if (passkey != null) {
			AppDriver.pref("togglepasskey", true);
			AppDriver.pref("password", "1234");
			AppDriver.pref("passwordGuest", "4321");
		}
		Activity splash = AppDriver.launch();
		if (passkey != null) {
			// Maps digits 1 to 4 to their buttons, so passkeys may use only those digits; "4321"
			// clicks four, thre, two, one in that order.
			int[] keys = {0, R.id.one_btn, R.id.two_btn, R.id.thre_btn, R.id.four_btn};
			for (char c : passkey.toCharArray()) splash.findViewById(keys[c - '0']).performClick();
			splash.findViewById(R.id.ok_key_btn).performClick();
		}
		// The splash screen starts MainActivity, which follow takes and builds.
		MainActivity main = (MainActivity) AppDriver.follow(splash);
		// Half a second lets startup work such as dialogs and the promotion request get going.
		AppDriver.settle(500);
		return main;
	}

	/** Clicks an item of a drawer list and opens the screen it starts. */
	private static Activity drawerItem(MainActivity main, int list, int position) {
		ListView l = (ListView) main.findViewById(list);
		l.performItemClick(l.getChildAt(position), position, position);
		// Each drawer item starts one screen, which follow returns.
		return AppDriver.follow(main);
	}

	/** Picks an item of the "more" popup and returns the intent it starts, if any. */
	private static Intent more(MainActivity main, int item) {
		shadowOf(main).clickMenuItem(R.id.more);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// The popup's listener is called with the chosen item, the same handler a real tap would
		// reach.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
		// Returns null when the item starts no activity.
		return shadowOf(main).getNextStartedActivity();
	}

	/** Lets the screen draw some frames, as a device would, so scrolls and drawer slides finish. */
	private static void frames(Activity a) {
		// Ten rounds of 50 ms each, with a full draw into an off-screen bitmap every round, so
		// scrolls and slides driven from drawing reach their end; the decor view must already have
		// a size, as a bitmap cannot be zero-sized.
		View decor = a.getWindow().getDecorView();
		for (int i = 0; i < 10; i++) {
			AppDriver.settle(50);
			decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	/** A quick finger stroke across the view, left to right or back. */
	private static void swipe(View v, float fromX, float toX) {
		// Sends DOWN at mid-height, ten MOVE events 10 ms apart at even steps, then UP at 110 ms;
		// from 280 to 40 the moves fall at 256, 232 and so on down to 40.
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, y, 0));
	}

	/** The red bar the strip draws lies under the given tab. */
	private static void assertIndicatorUnder(SlidingTabLayout tabs, int tab) {
		// Draws the strip and searches its recorded rectangles for the first one in red, which
		// must span exactly from the tab title's left edge to its right edge.
		Canvas canvas = new Canvas(Bitmap.createBitmap(tabs.tabStrip.getWidth(), tabs.tabStrip.getHeight(), Bitmap.Config.ARGB_8888));
		tabs.tabStrip.draw(canvas);
		// The cast requires Robolectric's legacy canvas shadow, which records rectangles with
		// their paint.
		ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
		int red = tabs.getResources().getColor(R.color.red);
		View title = tabs.tabStrip.getChildAt(tab);
		for (int i = 0; i < drawn.getRectPaintHistoryCount(); i++) {
			ShadowCanvas.RectPaintHistoryEvent rect = drawn.getDrawnRect(i);
			if (rect.paint.getColor() == red) {
				assertEquals(title.getLeft(), (int) rect.left);
				assertEquals(title.getRight(), (int) rect.right);
				return;
			}
		}
		fail("no red indicator drawn");
	}

	private static void back(Activity a) {
		// Both a down and an up event are sent, because activities act on the back key when it is
		// released.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppDriver.settle(100);
	}

	/** Pauses and resumes the screen, as when a screen it opened closes again. */
	private static void returnTo(Activity a) {
		// Pausing and then resuming runs the screen's onResume again, where it refreshes from
		// preferences and system state.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
	}

	private static Dialog waitForDialog() {
		// Polls for up to ten seconds and returns the latest dialog only once it is showing;
		// otherwise it fails like an assertion.
		for (int i = 0; i < 100; i++) {
			AppDriver.settle(100);
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null && d.isShowing()) return d;
		}
		throw new AssertionError("no dialog");
	}

	private static ResolveInfo app(String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		// Only the package name matters to the share code; the activity name is made from it so
		// each entry is distinct.
		info.activityInfo.name = packageName + ".Share";
		return info;
	}

	private static String text(View v) {
		StringBuilder sb = new StringBuilder();
		// Collects text depth-first from every TextView in the tree, buttons and fields included,
		// each followed by a space.
		if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append(' ');
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(text(((android.view.ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/** The promotion still shows when the vault was paused and resumed before it came. */
	@Test
	public void promotionShowsAfterAPauseAndResume() throws Exception {
		PromoServer server = new PromoServer();
		try {
			// Takes the intent the splash screen started, then builds MainActivity from it and
			// pauses and resumes it before the promotion can arrive.
			Intent start = AppDriver.nextStarted(AppDriver.launch());
			org.robolectric.Robolectric.buildActivity(MainActivity.class, start).setup().pause().resume();
			assertNotNull(waitForDialog().findViewById(R.id.ad_close));
		} finally {
			server.close();
		}
	}
}
