/*
 * Settings screen with toggle rows and a set-password row that locks itself behind the passkey.
 * When the togglepasskey preference is on, onPause writes lifecycle 1, onStop writes 2, and
 * onDestroy writes 1 again if the screen is finishing. onResume reads that value and opens Passkey
 * when it is 2, so only a return from the stopped state asks for the passkey. Back and the home
 * button set lifecycleboolmain before leaving.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

public class SettingsG extends Activity {
	private ToggleButton noticeToggle, ringToggle, vibrateToggle, passwordToggle;
	private LinearLayout setPasswordLayout;

	@Override
	public void onBackPressed() {
		// The flag is committed before super runs, so it is stored synchronously before the screen
		// finishes.
		getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("lifecycleboolmain", true).commit();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsg);

		/** Enable home button & set action-bar background and icon */
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.topbar));
		getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));

		noticeToggle = (ToggleButton) findViewById(R.id.noticetoggle);
		ringToggle = (ToggleButton) findViewById(R.id.ringtoggle);
		vibrateToggle = (ToggleButton) findViewById(R.id.vibratetoggle);
		setPasswordLayout = (LinearLayout) findViewById(R.id.setpassword);
		passwordToggle = (ToggleButton) findViewById(R.id.passwordtoggle);

		setPasswordLayout.setOnClickListener(new OpenPasswordSettingsGListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false) && isFinishing()) {
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle", 1).commit();
		}
		super.onDestroy();

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home :
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("lifecycleboolmain", true).commit();
				finish();
				break;

			case R.id.item_share_acti :
				new ShareAppHelper(this);
				break;
		}
		// Returns true for every id, so unmatched items are also reported as handled.
		return true;
	}

	@Override
	protected void onPause() {
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)) {
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle", 1).commit();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Re-read on every resume, so a value changed on another screen shows when this one comes
		// back to the front.
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("enableTogglePassword", false)) {
			passwordToggle.setEnabled(true);
		} else {
			passwordToggle.setEnabled(false);
		}
		// lifecycle = Activity lifecycle variable - 1-.onPause/onDestroy
		// | 2-.onStop
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false)) {
			// With no stored value the default 0 matches neither check below, so no passkey is
			// shown.
			int lifecycle = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getInt("lifecycle", 0);
			boolean mainFlag = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("lifecycleboolmain", false);

			if ((lifecycle == 2) && (!mainFlag)) {
				startActivity(new Intent(getApplicationContext(), Passkey.class));
			}

			// Together with the check above, Passkey opens whenever lifecycle is 2, whatever
			// lifecycleboolmain holds; for example, stopped then resumed with the flag true still
			// opens it.
			if ((lifecycle == 2) && (mainFlag)) {
				startActivity(new Intent(getApplicationContext(), Passkey.class));
			}

		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Skipped during rotation or other configuration changes, so the recreated activity sees
		// the 1 written by onPause and does not ask for the passkey.
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("togglepasskey", false) && !isChangingConfigurations()) {
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putInt("lifecycle", 2).commit();
		}
		super.onStop();
	}

}
