/*
 * Lets the user set the main password, a guest password and an email, with saving done by
 * SavePasswordSettingsClickListener, which gets this activity and can use its package-private
 * inputs and matchesEmail. It shows the saved guest password when one exists and follows the same
 * passkey lock protocol as the other screens, except that finishing writes lifecycle 2.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

public class PasswordSettings extends Activity {
	private TextView saveText;
	EditText passwordInput, confirmPasswordInput, emailInput;

	EditText guestPasswordInput;
	private TextView guestPasswordText;
    private Pattern emailPattern;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passwordsettings);

		// Customize the action bar
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.topbar));
		getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));

		saveText = (TextView) findViewById(R.id.save_tv);
		passwordInput = (EditText) findViewById(R.id.editText1);
		confirmPasswordInput = (EditText) findViewById(R.id.editText2);
		emailInput = (EditText) findViewById(R.id.editText3);
		guestPasswordInput = (EditText) findViewById(R.id.editTextg);
		guestPasswordText = (TextView) findViewById(R.id.guest_password);
        emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + // Local
                "\\@" + // @ symbol
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + // Domain name
                "(" + "\\." + // Dot before each further domain part
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + // Further domain part
                ")+");
		saveText.setOnClickListener(new SavePasswordSettingsClickListener(this));

		// "nopassword" marks that no guest password is saved, so a guest password of exactly that
		// text is never shown.
		String guestPass = getSharedPreferences("PREFERENCE", 0).getString("passwordGuest",
				"nopassword");
		if(!guestPass.equals("nopassword")){
			guestPasswordText.setText("*Present guest password is "+guestPass);
		}
	}

    /**
     * matches() tests the whole string, not a substring; emailPattern is null until onCreate runs.
     */
    final boolean matchesEmail(String email){
        return emailPattern.matcher(email).matches();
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
			// Finishing writes 2 here, so after onPause's 1 and onStop's 2 the value stays 2 when
			// this screen closes.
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
			getSharedPreferences("PREFERENCE", 0).edit()
			.putBoolean("lifecycleboolmain", true).commit();
			this.finish();
			break;
		}
		
		// Returns true for every item, handled or not.
		return true;
	}
	@Override
	public void onBackPressed() {
		getSharedPreferences("PREFERENCE", 0).edit()
		.putBoolean("lifecycleboolmain", true).commit();
		super.onBackPressed();
	}
}
