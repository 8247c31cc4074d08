/*
 * Checks the main setup form and, on success, saves the passcode, email, guest passcode and a flag
 * to preferences. The checks form a nested chain, so only the first failure is reported. Passcode,
 * confirmation, guest passcode and email must be non-empty, and the passcode must equal its
 * confirmation. The email must pass matchesEmail, both passcodes must be at most 8 characters, and
 * the two must differ. Each key is written by its own edit and commit, and then the screen
 * finishes.
 */
package com.calvetec.filelocker;

import android.content.Context;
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
				// This check uses the Editable length directly, which gives the same count as its
				// string.
				if (this.settings.guestPasswordInput.getText().length() > 0) {
					if (this.settings.emailInput.getText().toString().length() > 0) {
						if (this.settings.passwordInput
								.getText()
								.toString()
								.equals(this.settings.confirmPasswordInput
										.getText().toString())) {
							// This if has no braces, so the else below belongs to it: "wrong email
							// id!!" shows only when matchesEmail returns false.
							if (this.settings.matchesEmail(this.settings.emailInput
									.getText().toString()))
								if (this.settings.passwordInput.getText()
										.toString().length() > 8) {
									Toast.makeText(
											this.settings
													.getApplicationContext(),
											"Password cannot be more than 8 digits!!!",
											Toast.LENGTH_SHORT).show();
								} else if (this.settings.guestPasswordInput
										.getText().toString().length() > 8) {
									Toast.makeText(
											this.settings
													.getApplicationContext(),
											"Guest password cannot be more than 8 digits!!!",
											Toast.LENGTH_SHORT).show();
								} else if (this.settings.passwordInput
										.getText()
										.toString()
										.equals(this.settings.guestPasswordInput
												.getText().toString())) {
									// For example, a passcode of "1234" with a guest passcode of
									// "1234" lands here, and nothing is saved.
									Toast.makeText(
											this.settings
													.getApplicationContext(),
											"Original password and guest password cannot be same!!",
											Toast.LENGTH_SHORT).show();
								} else {
									// Four separate commits run in sequence, so keys written by
									// earlier commits stay stored even if a later commit does not
									// succeed.
									this.settings.getSharedPreferences(
											"PREFERENCE", Context.MODE_PRIVATE).edit()
											.putString("password",
													this.settings.passwordInput
															.getText()
															.toString())
											.commit();
									this.settings
											.getSharedPreferences("PREFERENCE",
													Context.MODE_PRIVATE)
											.edit()
											.putString(
													"mailid",
													this.settings.emailInput
															.getText()
															.toString())
											.commit();
									// This flag is set to true on every successful save, whatever
									// its earlier value.
									this.settings.getSharedPreferences(
											"PREFERENCE", Context.MODE_PRIVATE).edit()
											.putBoolean("enableTogglePassword", true)
											.commit();
									this.settings
											.getSharedPreferences("PREFERENCE",
													Context.MODE_PRIVATE)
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
											"Saved!!", Toast.LENGTH_SHORT).show();
									this.settings.finish();
								}
							else {
								Toast.makeText(
										this.settings.getApplicationContext(),
										"wrong email id!!", Toast.LENGTH_SHORT).show();
							}
						} else
							Toast.makeText(
									this.settings.getApplicationContext(),
									"password mismatch!!", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(
								this.settings.getApplicationContext(),
								"please enter emailId!!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this.settings.getApplicationContext(),
							"please enter guest password!!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this.settings.getApplicationContext(),
						"please enter password!!", Toast.LENGTH_SHORT).show();
			}
		} else
			Toast.makeText(this.settings.getApplicationContext(),
					"please enter password!!", Toast.LENGTH_SHORT).show();
	}
}
