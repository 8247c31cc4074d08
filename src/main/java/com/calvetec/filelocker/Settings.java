/*
 * Settings screen whose toggles mirror PREFERENCE flags and whose rows open password settings,
 * advanced protection or uninstall, each change handled by a listener class built with this
 * activity. onResume enables the passkey toggle only when enableTogglePassword is set and then
 * applies the passkey lock. It shares the lifecycle protocol of the other screens, but its
 * onResume opens Passkey whenever lifecycle is 2, whatever lifecycleboolmain holds.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

public class Settings extends Activity {
	private ToggleButton notificationToggle, ringToggle, vibrateToggle,
			passkeyToggle, homeIconToggle;
	private LinearLayout setPasswordLayout, preventUninstallLayout,
			uninstallLayout;

	/**
	 * Names the Splash activity by package and class; package-private so the listeners given this
	 * activity can reach it.
	 */
	ComponentName componentName = new ComponentName("com.calvetec.filelocker",
			"com.calvetec.filelocker.Splash");
	AlarmManager alarmManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		// Customize the action bar
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.topbar));
		getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));

		// get an instance of the alarm manager
		alarmManager = (AlarmManager) getApplicationContext().getSystemService(
				ALARM_SERVICE);

		// find views by ID
		notificationToggle = (ToggleButton) findViewById(R.id.noticetoggle);
		ringToggle = (ToggleButton) findViewById(R.id.ringtoggle);
		vibrateToggle = (ToggleButton) findViewById(R.id.vibratetoggle);
		setPasswordLayout = (LinearLayout) findViewById(R.id.setpassword);
		passkeyToggle = (ToggleButton) findViewById(R.id.passwordtoggle);
		homeIconToggle = (ToggleButton) findViewById(R.id.hide_icon_toggle);
		preventUninstallLayout = (LinearLayout) findViewById(R.id.preventuninstall);
		uninstallLayout = (LinearLayout) findViewById(R.id.uninstallapp);

		// set toggle buttons' state
		notificationToggle.setChecked(getSharedPreferences("PREFERENCE",
				MODE_PRIVATE).getBoolean("Notification", false));
		// Each toggle starts from its stored flag, unchecked when the key was never saved.
		ringToggle.setChecked(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("Ring", false));
		vibrateToggle.setChecked(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("Vibrate", false));
		passkeyToggle.setChecked(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("togglepasskey", false));
		homeIconToggle.setChecked(getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("hidehomeScrnicon", false));

		// set on checked change listener to each toggle buttons
		notificationToggle
				.setOnCheckedChangeListener(new NotificationToggleListener(
						Settings.this));
		// Listeners are attached only after every setChecked above, so restoring the saved states
		// fires none of them.
		ringToggle.setOnCheckedChangeListener(new RingToggleListener(
				Settings.this));
		vibrateToggle.setOnCheckedChangeListener(new VibrateToggleListener(
				Settings.this));
		passkeyToggle.setOnCheckedChangeListener(new PasskeyToggleListener(
				Settings.this));
		homeIconToggle.setOnCheckedChangeListener(new HomeIconToggleListener(
				Settings.this));

		// set on click listener to each layout
		setPasswordLayout.setOnClickListener(new OpenPasswordSettingsListener(
				Settings.this));
		preventUninstallLayout
				.setOnClickListener(new OpenAdvanceProtectionListener(
						Settings.this));
		uninstallLayout.setOnClickListener(new UninstallListener(Settings.this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onStop() {
		// A rotation stops and recreates the activity; isChangingConfigurations keeps that from
		// counting as leaving.
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey",
				false) && !isChangingConfigurations()) {
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
					.putInt("lifecycle", 2).commit();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey",
				false) && isFinishing()) {
			// Finishing writes 1 over the 2 left by onStop.
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
					.putInt("lifecycle", 1).commit();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey",
				false)) {
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
					.putInt("lifecycle", 1).commit();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {

		// Checked on every resume, so a flag set on another screen takes effect on return; the
		// toggle stays disabled until enableTogglePassword is true.
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean(
				"enableTogglePassword", false)) {
			passkeyToggle.setEnabled(true);
		} else {
			passkeyToggle.setEnabled(false);
		}

		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey",
				false)) {

			int lifecycle = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getInt(
					"lifecycle", 0);
			boolean lifecycleboolMain = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
					.getBoolean("lifecycleboolmain", false);

			// Together with the next check, lifecycle 2 opens Passkey for either value of
			// lifecycleboolmain, so leaving another screen by back or home does not skip the
			// prompt here.
			if (lifecycle == 2 && !lifecycleboolMain) {
				Intent i = new Intent(getApplicationContext(), Passkey.class);
				startActivity(i);
			}
			if (lifecycle == 2 && lifecycleboolMain) {
				Intent i = new Intent(getApplicationContext(), Passkey.class);
				startActivity(i);
			}
		}
		super.onResume();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
					.putBoolean("lifecycleboolmain", true).commit();
			this.finish();
			break;
		// The share item from activity_menu, inflated in onCreateOptionsMenu.
		case R.id.item_share_acti:
			new ShareAppHelper(Settings.this);
			break;
		}
		// Returns true for every item, so the superclass never handles one.
		return true;
	}

	@Override
	public void onBackPressed() {
		// Other screens read this flag to skip the prompt; this screen's own onResume does not.
		getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
				.putBoolean("lifecycleboolmain", true).commit();
		super.onBackPressed();
	}
}
