/*
 * Screen for setting the guest password: it loads the saved main password into a package-private
 * field and leaves saving to SaveGuestPasswordClickListener, which receives this activity and its
 * two inputs. Its lifecycle methods follow the shared passkey protocol, writing 1 on pause, 2 on
 * stop and 2 again when finishing, and opening Passkey on resume after a stop unless the user left
 * by home or back.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

public class PasswordSettingsG extends Activity {
	private TextView saveText;
	EditText passwordInput, confirmInput;
	String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passwordsettingsg);
		// Customize the action bar
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.topbar));
		getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));

		// The fallback applies when no main password is saved.
		password = getSharedPreferences("PREFERENCE", 0).getString("password",
				"xgtyu56");
		saveText = (TextView) findViewById(R.id.save_tv);
		passwordInput = (EditText) findViewById(R.id.editText1);
		confirmInput = (EditText) findViewById(R.id.editText2);

		saveText.setOnClickListener(new SaveGuestPasswordClickListener(this));
	}

	@Override
	protected void onStop() {
		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false) && !isChangingConfigurations()) {
			getSharedPreferences("PREFERENCE", 0).edit()
					.putInt("lifecycle", 2).commit();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false) == true && isFinishing()) {
			// As in PasswordSettings, a finishing close leaves lifecycle at 2.
			getSharedPreferences("PREFERENCE", 0).edit()
					.putInt("lifecycle", 2).commit();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false)) {
			getSharedPreferences("PREFERENCE", 0).edit()
					.putInt("lifecycle", 1).commit();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {

		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false) == true) {

			int lifecycle = getSharedPreferences("PREFERENCE", 0).getInt(
					"lifecycle", 0);
			boolean lifecycleboolMain = getSharedPreferences("PREFERENCE", 0)
					.getBoolean("lifecycleboolmain", false);

			// Example: stop writes 2, nothing sets lifecycleboolmain, and coming back opens
			// Passkey.
			if (lifecycle == 2 && !lifecycleboolMain) {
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
			// Set before finish so screens that check it on resume skip the prompt.
			getSharedPreferences("PREFERENCE", 0).edit()
			.putBoolean("lifecycleboolmain", true).commit();
			this.finish();
			break;
		}

		return true;
	}
	@Override
	public void onBackPressed() {
		getSharedPreferences("PREFERENCE", 0).edit()
		.putBoolean("lifecycleboolmain", true).commit();
		super.onBackPressed();
	}
}
