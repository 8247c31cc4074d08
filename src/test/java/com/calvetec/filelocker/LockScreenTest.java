package com.calvetec.filelocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calvetec.filelocker.image.SimpleImageActivityMain;
import com.calvetec.filelocker.image.SimpleImageActivityMainG;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Calendar;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The keypads of Splash and Passkey, the re-lock, the passkey settings, the forgotten-passkey mail, the dial code and the boot alarm. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	private static final String OWNER = "1234", GUEST = "567890", MAIL = "owner@example.com";
	private static final int[] DIGITS = {R.id.zero_btn, R.id.one_btn, R.id.two_btn, R.id.thre_btn, R.id.four_btn,
			R.id.five_btn, R.id.six_btn, R.id.seven_btn, R.id.eight_btn, R.id.nine_btn};

	/** No network unless a test needs one, so that MainActivity fetches no promotion. */
	@Before
	public void networkDown() {
		network(false);
	}

	@After
	public void clearMailSetting() {
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
	}

	// The start keypad opens the vault of the passkey typed; with the passkey off the start goes straight on.
	@Test
	public void splashKeypadOpensTheVaultOfThePasskeyTyped() {
		passkeys();
		for (String code : new String[] {OWNER, GUEST}) {
			Activity splash = AppDriver.launch();
			ViewGroup dots = (ViewGroup) splash.findViewById(R.id.hidden_passkey);
			type(splash, "98");
			assertEquals(2, dots.getChildCount());
			splash.findViewById(R.id.clear_btn).performClick();
			assertEquals(0, dots.getChildCount());
			type(splash, code + "7");
			splash.findViewById(R.id.bak_keypad_btn).performClick();
			assertEquals(code.length(), dots.getChildCount());
			splash.findViewById(R.id.ok_key_btn).performClick();
			Intent vault = AppDriver.nextStarted(splash);
			assertEquals(OWNER.equals(code) ? 20 : 30, vault.getIntExtra("modevalue", 0));
			assertTrue(splash.isFinishing());
			MainActivity main = (MainActivity) AppDriver.start(vault);
			assertEquals(OWNER.equals(code) ? SampleTabsFragment.class : SampleTabsSecondFragment.class,
					main.getSupportFragmentManager().findFragmentById(R.id.sample_content_fragment).getClass());
		}
		AppDriver.pref("togglepasskey", false);
		Activity splash = AppDriver.launch();
		assertNull(splash.findViewById(R.id.ok_key_btn));
		assertEquals(10, AppDriver.nextStarted(splash).getIntExtra("modevalue", 0));
	}

	// Leaving any screen reached from the start and coming back shows Passkey, which opens the vault again
	// by the passkey typed and whose back button goes home.
	@Test
	public void leavingAnyScreenAndComingBackShowsPasskey() {
		passkeys();
		StringBuilder relocked = new StringBuilder();
		for (String code : new String[] {OWNER, GUEST}) {
			ActivityController<Activity> main = unlock(code);
			int[][] drawer = {{R.id.navdrawer, 0}, {R.id.navdrawer, 1}, {R.id.navdrawer, 2}, {R.id.navdrawer, 3},
					{R.id.navdrawer, 4}, {R.id.navdrawer1, 0}, {R.id.navdrawer1, 1}, {R.id.navdrawer1, 2}};
			for (int[] item : drawer) {
				((ListView) main.get().findViewById(item[0])).performItemClick(null, item[1], item[1]);
				ActivityController<Activity> screen = next(main);
				assertFalse(screen.get().getLocalClassName(), startedPasskey());
				ActivityController<Activity> top = screen;
				if (item[0] == R.id.navdrawer1 && item[1] == 0) {
					// Settings (SettingsG for the guest) -> set password
					screen.get().findViewById(R.id.setpassword).performClick();
					top = next(screen);
					assertFalse(startedPasskey());
				}
				leaveAndReturn(top);
				assertTrue(top.get().getLocalClassName(), startedPasskey());
				if (top != screen) {
					relocked.append(top.get().getClass().getSimpleName()).append(' ');
					top.get().onBackPressed();
					back(top, screen);
				}
				relocked.append(screen.get().getClass().getSimpleName()).append(' ');
				screen.get().onBackPressed();
				back(screen, main);
				assertFalse(startedPasskey());
			}
			leaveAndReturn(main);
			Intent lock = AppDriver.nextStarted(main.get());
			Activity passkey = AppDriver.start(lock);
			type(passkey, code);
			passkey.findViewById(R.id.ok_key_btn).performClick();
			Intent vault = AppDriver.nextStarted(passkey);
			assertEquals(MainActivity.class.getName(), vault.getComponent().getClassName());
			assertEquals(OWNER.equals(code) ? 20 : 30, vault.getIntExtra("modevalue", 0));
			assertEquals(1, prefs().getInt("lifecycle", 0));

			passkey = AppDriver.start(lock);
			passkey.onBackPressed();
			assertTrue(AppDriver.nextStarted(passkey).hasCategory(Intent.CATEGORY_HOME));
			assertTrue(passkey.isFinishing());
		}
		assertEquals("Audiofiles Videofiles Documentfiles ImageSelectorActiGallery OtherFiles PasswordSettings Settings"
				+ " Suggestion Help AudiofilesG VideofilesG DocumentfilesG ImageSelectorActiGalleryG OtherFilesG"
				+ " PasswordSettingsG SettingsG Suggestion Help ", relocked.toString());
	}

	// Settings -> set password stores the passkeys and mail and enables the passkey toggle; the guest
	// changes the guest passkey from SettingsG -> PasswordSettingsG.
	@Test
	public void passwordSettingsStoreThePasskeysAndTheMail() {
		ActivityController<Activity> settings = settingsFrom(start());
		ToggleButton toggle = (ToggleButton) settings.get().findViewById(R.id.passwordtoggle);
		assertFalse(toggle.isEnabled());
		settings.get().findViewById(R.id.setpassword).performClick();
		ActivityController<Activity> form = next(settings);
		save(form.get(), OWNER, OWNER, GUEST, MAIL);
		assertEquals("Saved!!", ShadowToast.getTextOfLatestToast());
		assertTrue(form.get().isFinishing());
		assertEquals(OWNER, prefs().getString("password", null));
		assertEquals(GUEST, prefs().getString("passwordGuest", null));
		assertEquals(MAIL, prefs().getString("mailid", null));
		back(form, settings);
		assertTrue(toggle.isEnabled());
		toggle.performClick();
		assertTrue(prefs().getBoolean("togglepasskey", false));

		ActivityController<Activity> settingsG = settingsFrom(unlock(GUEST));
		assertEquals(SettingsG.class, settingsG.get().getClass());
		settingsG.get().findViewById(R.id.setpassword).performClick();
		form = next(settingsG);
		saveGuest(form.get(), "2468", "2468");
		assertEquals("Saved!!", ShadowToast.getTextOfLatestToast());
		assertTrue(form.get().isFinishing());
		assertEquals("2468", prefs().getString("passwordGuest", null));
		assertEquals(OWNER, prefs().getString("password", null));
	}

	// The keypads' forgot button mails the passkey to the registered address over SMTP.
	@Test
	public void forgotPasskeyMailsThePasskey() throws Exception {
		GreenMail smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
		smtp.start();
		try {
			System.setProperty("mail.smtp.host", "127.0.0.1");
			System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
			passkeys();
			AppDriver.pref("mailid", MAIL);
			Activity[] keypads = {AppDriver.launch(), relockedPasskey()};
			network(true);
			for (int n = 0; n < keypads.length; n++) {
				ShadowToast.reset();
				Dialog dialog = forgot(keypads[n], MAIL);
				assertFalse(dialog.isShowing());
				assertTrue(smtp.waitForIncomingEmail(10000, n + 1));
				// the task toasts once the mail server has closed the session
				for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) AppDriver.settle(100);
				assertEquals("Passkey sent to your registered mailid.", ShadowToast.getTextOfLatestToast());
				MimeMessage mail = smtp.getReceivedMessages()[n];
				assertEquals(MAIL, mail.getAllRecipients()[0].toString());
				assertTrue(GreenMailUtil.getBody(mail), GreenMailUtil.getBody(mail).contains(OWNER));
			}
		} finally {
			smtp.stop();
		}
	}

	// With the icon hidden from Settings, dialling #626624 opens Splash and cancels the call.
	@Test
	public void dialCodeOpensTheHiddenApp() {
		ActivityController<Activity> settings = settingsFrom(start());
		settings.get().findViewById(R.id.hide_icon_toggle).performClick();
		assertTrue(prefs().getBoolean("hidehomeScrnicon", false));
		PackageManager pm = AppDriver.app().getPackageManager();
		ComponentName splash = new ComponentName(AppDriver.app(), Splash.class);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(splash));
		assertNull(pm.getLaunchIntentForPackage(AppDriver.app().getPackageName()));
		Dialog hidden = ShadowDialog.getLatestDialog();
		hidden.findViewById(R.id.ok_btn).performClick();
		assertFalse(hidden.isShowing());
		startedPasskey();

		assertNull(dial("#626624"));
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(splash));
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
		assertTrue(AppDriver.start(opened) instanceof Splash);
		startedPasskey();

		assertEquals("5551234", dial("5551234"));
		assertFalse(startedPasskey());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	// After a reboot with the reminder on, ReceiverOfBoot sets the weekly Notice alarm.
	@Test
	public void bootSchedulesTheWeeklyNotice() {
		AlarmManager am = (AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE);
		AppDriver.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppDriver.settle();
		assertNull(shadowOf(am).peekNextScheduledAlarm());

		AppDriver.pref("Notification", true);
		AppDriver.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppDriver.settle();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
		assertNotNull(alarm);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(7L * 24 * 60 * 60 * 1000, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(31, at.get(Calendar.MINUTE));
		assertEquals(Notice.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		shadowOf(am).fireAlarm(alarm);
		AppDriver.settle();
		NotificationManager nm = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals("Keep your files locked.", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
	}

	// The keypads' toasts, on Splash and on Passkey, and which passkey a typed code counts as.
	@Test
	public void keypadsTellWrongMismatchedAndEmptyPasskeys() {
		passkeys();
		for (Activity keypad : new Activity[] {AppDriver.launch(), relockedPasskey()}) {
			String name = keypad.getLocalClassName();
			keypad.findViewById(R.id.ok_key_btn).performClick();
			assertEquals(name, "Please enter password!!", ShadowToast.getTextOfLatestToast());
			keypad.findViewById(R.id.clear_btn).performClick();
			assertEquals(name, "No password entered!!", ShadowToast.getTextOfLatestToast());
			keypad.findViewById(R.id.bak_keypad_btn).performClick();
			assertEquals(name, "Please enter password!!", ShadowToast.getTextOfLatestToast());
			// the owner's length, not the owner's digits
			type(keypad, "5678");
			keypad.findViewById(R.id.ok_key_btn).performClick();
			assertEquals(name, "Wrong password!!", ShadowToast.getTextOfLatestToast());
			// a length that fits neither passkey
			type(keypad, "9");
			keypad.findViewById(R.id.ok_key_btn).performClick();
			assertEquals(name, "Password mismatch!!", ShadowToast.getTextOfLatestToast());
			assertFalse(name, startedPasskey());
			assertFalse(name, keypad.isFinishing());
		}
		// nothing stored: the defaults can't be typed, so no digits unlock
		prefs().edit().remove("password").remove("passwordGuest").commit();
		AppDriver.pref("togglepasskey", true);
		Activity splash = AppDriver.launch();
		type(splash, "0000000");
		splash.findViewById(R.id.ok_key_btn).performClick();
		assertEquals("Wrong password!!", ShadowToast.getTextOfLatestToast());
	}

	// The lifecycle prefs that decide a re-lock: a plain pause doesn't re-lock, a stop does, the passkey off never.
	@Test
	public void onlyAStopWithThePasskeyOnReLocks() {
		passkeys();
		ActivityController<Activity> settings = settingsFrom(unlock(OWNER));
		settings.pause();
		assertEquals(1, prefs().getInt("lifecycle", 0));
		settings.resume();
		assertFalse(startedPasskey());
		settings.pause().stop();
		assertEquals(2, prefs().getInt("lifecycle", 0));
		settings.restart().resume();
		assertTrue(startedPasskey());

		// a screen that honours lifecycleboolmain: set by back, it skips the re-lock until MainActivity stops again
		settings.get().findViewById(R.id.setpassword).performClick();
		ActivityController<Activity> form = next(settings);
		startedPasskey();
		AppDriver.pref("lifecycleboolmain", true);
		leaveAndReturn(form);
		assertFalse(startedPasskey());

		AppDriver.pref("togglepasskey", false);
		AppDriver.pref("lifecycle", 1);
		leaveAndReturn(form);
		assertEquals(1, prefs().getInt("lifecycle", 0));
		assertFalse(startedPasskey());
	}

	// The image screens of both vaults: destroyed by the system after the app was left, the screen recreated on
	// return asks for the passkey; closed by back, it leaves lifecycle at 1 and nothing asks.
	@Test
	public void imageScreenDestroyedInTheBackgroundStillReLocks() {
		passkeys();
		for (String code : new String[] {OWNER, GUEST}) {
			ActivityController<Activity> main = unlock(code);
			Intent shown = new Intent(main.get(), OWNER.equals(code) ? SimpleImageActivityMain.class : SimpleImageActivityMainG.class);
			main.pause();
			ActivityController<Activity> image = open(shown);
			main.stop();
			image.pause().stop();
			image.destroy();
			assertFalse(startedPasskey());
			image = open(shown);
			assertTrue(shown.getComponent().getShortClassName(), startedPasskey());

			image.get().onBackPressed();
			back(image, main);
			assertEquals(1, prefs().getInt("lifecycle", 0));
			assertFalse(startedPasskey());
		}
	}

	// Each mistake PasswordSettings and PasswordSettingsG check gets its toast and stores nothing.
	@Test
	public void passwordSettingsRefuseEachMistake() {
		ActivityController<Activity> settings = settingsFrom(start());
		settings.get().findViewById(R.id.setpassword).performClick();
		Activity form = next(settings).get();
		assertEquals("", ((TextView) form.findViewById(R.id.guest_password)).getText().toString());
		String[][] mistakes = {
				{"", "", "", "", "please enter password!!"},
				{OWNER, "", GUEST, MAIL, "please enter password!!"},
				{OWNER, OWNER, "", MAIL, "please enter guest password!!"},
				{OWNER, OWNER, GUEST, "", "please enter emailId!!"},
				{OWNER, "4321", GUEST, MAIL, "password mismatch!!"},
				{OWNER, OWNER, GUEST, "owner.example.com", "wrong email id!!"},
				{OWNER, OWNER, GUEST, "owner@example", "wrong email id!!"},
				{"123456789", "123456789", GUEST, MAIL, "Password cannot be more than 8 digits!!!"},
				{OWNER, OWNER, "123456789", MAIL, "Guest password cannot be more than 8 digits!!!"},
				{OWNER, OWNER, OWNER, MAIL, "Original password and guest password cannot be same!!"}};
		for (String[] m : mistakes) {
			save(form, m[0], m[1], m[2], m[3]);
			assertEquals(m[4], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(form.isFinishing());
		assertEquals(0, prefs().getAll().keySet().stream()
				.filter(k -> k.matches("password|passwordGuest|mailid|enableTogglePassword")).count());

		passkeys();
		settings = settingsFrom(unlock(GUEST));
		settings.get().findViewById(R.id.setpassword).performClick();
		form = next(settings).get();
		String[][] guestMistakes = {
				{"", "", "please enter password!!"},
				{"2468", "", "please enter password!!"},
				{"2468", "2469", "password mismatch!!"},
				{"123456789", "123456789", "Password cannot be more than 8 digits!!!"},
				{OWNER, OWNER, "Choose some other password combination!!!can't save!!"}};
		for (String[] m : guestMistakes) {
			saveGuest(form, m[0], m[1]);
			assertEquals(m[2], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(form.isFinishing());
		assertEquals(GUEST, prefs().getString("passwordGuest", null));
	}

	// The forgot dialog refuses an address that isn't the registered one and needs a network; No closes it.
	@Test
	public void forgotPasskeyNeedsTheRegisteredAddressAndANetwork() {
		passkeys();
		AppDriver.pref("mailid", MAIL);
		for (Activity keypad : new Activity[] {AppDriver.launch(), relockedPasskey()}) {
			String name = keypad.getLocalClassName();
			network(true);
			Dialog dialog = forgot(keypad, "other@example.com");
			assertEquals(name, "Entered mailid dosen't match with registered mailid.", ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
			network(false);
			dialog = forgot(keypad, MAIL);
			assertEquals(name, "No Internet!!!", ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());
			dialog.findViewById(R.id.no_btn).performClick();
			assertFalse(dialog.isShowing());
		}
		// no address registered: whatever is typed doesn't match
		prefs().edit().remove("mailid").commit();
		network(true);
		forgot(AppDriver.launch(), "");
		assertEquals("Entered mailid dosen't match with registered mailid.", ShadowToast.getTextOfLatestToast());
	}

	private static SharedPreferences prefs() {
		return AppDriver.app().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
	}

	/** The passkeys an earlier visit to PasswordSettings left, with the passkey on. */
	private static void passkeys() {
		AppDriver.pref("password", OWNER);
		AppDriver.pref("passwordGuest", GUEST);
		AppDriver.pref("enableTogglePassword", true);
		AppDriver.pref("togglepasskey", true);
	}

	private static void type(Activity keypad, String digits) {
		for (char c : digits.toCharArray()) keypad.findViewById(DIGITS[c - '0']).performClick();
	}

	/** The vault screen the start opens with the passkey off. */
	private static ActivityController<Activity> start() {
		return open(AppDriver.nextStarted(AppDriver.launch()));
	}

	/** The vault screen the start keypad opens for the code. */
	private static ActivityController<Activity> unlock(String code) {
		Activity splash = AppDriver.launch();
		type(splash, code);
		splash.findViewById(R.id.ok_key_btn).performClick();
		return open(AppDriver.nextStarted(splash));
	}

	/** The drawer's "Settings" item. */
	private static ActivityController<Activity> settingsFrom(ActivityController<Activity> main) {
		((ListView) main.get().findViewById(R.id.navdrawer1)).performItemClick(null, 0, 0);
		return next(main);
	}

	/** Passkey as the vault screen opens it after the app was left and come back to. */
	private static Activity relockedPasskey() {
		ActivityController<Activity> main = unlock(OWNER);
		leaveAndReturn(main);
		return AppDriver.start(AppDriver.nextStarted(main.get()));
	}

	@SuppressWarnings("unchecked")
	private static ActivityController<Activity> open(Intent intent) {
		try {
			Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<Activity> c = Robolectric.buildActivity(cls, intent).setup();
			AppDriver.settle();
			return c;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the screen {@code from} started, in Android's order: from pauses, the new one resumes, from stops. */
	private static ActivityController<Activity> next(ActivityController<Activity> from) {
		Intent intent = AppDriver.nextStarted(from.get());
		from.pause();
		ActivityController<Activity> to = open(intent);
		from.stop();
		return to;
	}

	/** Returns from the finished {@code top} to {@code below}, in Android's order. */
	private static void back(ActivityController<Activity> top, ActivityController<Activity> below) {
		top.pause();
		below.restart().resume();
		top.stop().destroy();
		AppDriver.settle();
	}

	/** Home, then the app again. */
	private static void leaveAndReturn(ActivityController<Activity> screen) {
		screen.pause().stop();
		screen.restart().resume();
		AppDriver.settle();
	}

	/** Whether any screen started Passkey since the last call; empties the started list. */
	private static boolean startedPasskey() {
		boolean found = false;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			found |= i.getComponent() != null && i.getComponent().getClassName().equals(Passkey.class.getName());
		}
		return found;
	}

	private static void save(Activity form, String password, String confirm, String guest, String mail) {
		((EditText) form.findViewById(R.id.editText1)).setText(password);
		((EditText) form.findViewById(R.id.editText2)).setText(confirm);
		((EditText) form.findViewById(R.id.editTextg)).setText(guest);
		((EditText) form.findViewById(R.id.editText3)).setText(mail);
		form.findViewById(R.id.save_tv).performClick();
	}

	private static void saveGuest(Activity form, String password, String confirm) {
		((EditText) form.findViewById(R.id.editText1)).setText(password);
		((EditText) form.findViewById(R.id.editText2)).setText(confirm);
		form.findViewById(R.id.save_tv).performClick();
	}

	/** Forgot passkey -> types the address -> Yes; returns the dialog. */
	private static Dialog forgot(Activity keypad, String mail) {
		keypad.findViewById(R.id.forgetbtn_splash).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.emailid_registered)).setText(mail);
		dialog.findViewById(R.id.yes_btn).performClick();
		return dialog;
	}

	private static void network(boolean up) {
		ConnectivityManager cm = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, up));
	}

	/** An outgoing call as Android sends it; returns the number the call goes on with (null: cancelled). */
	private static String dial(String number) {
		final String[] result = new String[1];
		Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		AppDriver.app().sendOrderedBroadcast(call, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				result[0] = getResultData();
			}
		}, null, Activity.RESULT_OK, number, null);
		AppDriver.settle();
		return result[0];
	}
}
