package com.calvetec.filelocker;

import android.view.View;
import android.widget.Toast;

class SavePasswordSettingsClickListener implements View.OnClickListener {
	final PasswordSettings settings;

	SavePasswordSettingsClickListener(PasswordSettings settings) {
		this.settings = settings;
	}

	public void onClick(View v) {
		if (this.settings.passwordInput.getText().toString().length() > 0) {
			if (this.settings.confirmPasswordInput.getText().toString()
					.length() > 0) {
				if (this.settings.guestPasswordInput.getText().length() > 0) {
					if (this.settings.emailInput.getText().toString().length() > 0) {
						if (this.settings.passwordInput
								.getText()
								.toString()
								.equals(this.settings.confirmPasswordInput
										.getText().toString())) {
							if (this.settings.matchesEmail(this.settings.emailInput
									.getText().toString()))
								if (this.settings.passwordInput.getText()
										.toString().length() > 8) {
									Toast.makeText(
											this.settings
													.getApplicationContext(),
											"Password cannot be more than 8 digits!!!",
											0).show();
								} else if (this.settings.guestPasswordInput
										.getText().toString().length() > 8) {
									Toast.makeText(
											this.settings
													.getApplicationContext(),
											"Guest password cannot be more than 8 digits!!!",
											0).show();
								} else if (this.settings.passwordInput
										.getText()
										.toString()
										.equals(this.settings.guestPasswordInput
												.getText().toString())) {
									Toast.makeText(
											this.settings
													.getApplicationContext(),
											"Original password and guest password cannot be same!!",
											0).show();
								} else {
									this.settings.getSharedPreferences(
											"PREFERENCE", 0).edit()
											.putString("password",
													this.settings.passwordInput
															.getText()
															.toString())
											.commit();
									this.settings
											.getSharedPreferences("PREFERENCE",
													0)
											.edit()
											.putString(
													"mailid",
													this.settings.emailInput
															.getText()
															.toString())
											.commit();
									this.settings.getSharedPreferences(
											"PREFERENCE", 0).edit()
											.putBoolean("enableTogglePassword", true)
											.commit();
									this.settings
											.getSharedPreferences("PREFERENCE",
													0)
											.edit()
											.putString(
													"passwordGuest",
													this.settings.guestPasswordInput
															.getText()
															.toString())
											.commit();

									Toast.makeText(
											this.settings
													.getApplicationContext(),
											"Saved!!", 0).show();
									this.settings.finish();
								}
							else {
								Toast.makeText(
										this.settings.getApplicationContext(),
										"wrong email id!!", 0).show();
							}
						} else
							Toast.makeText(
									this.settings.getApplicationContext(),
									"password mismatch!!", 0).show();
					} else {
						Toast.makeText(
								this.settings.getApplicationContext(),
								"please enter emailId!!", 0).show();
					}
				} else {
					Toast.makeText(this.settings.getApplicationContext(),
							"please enter guest password!!", 0).show();
				}
			} else {
				Toast.makeText(this.settings.getApplicationContext(),
						"please enter password!!", 0).show();
			}
		} else
			Toast.makeText(this.settings.getApplicationContext(),
					"please enter password!!", 0).show();
	}
}
