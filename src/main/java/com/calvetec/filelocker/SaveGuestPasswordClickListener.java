/*
 * Checks and saves a new guest passcode. The checks run in order: both fields non-empty, the
 * fields equal, at most 8 characters, and different from settings.password. The first check that
 * fails shows a toast and stops. Only when all pass is the value committed under "passwordGuest"
 * and the screen closed.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class SaveGuestPasswordClickListener implements View.OnClickListener {
	final PasswordSettingsG settings;

	SaveGuestPasswordClickListener(PasswordSettingsG settings) {
		this.settings = settings;
	}

	public void onClick(View v) {
		if (this.settings.passwordInput.getText().toString().length() > 0) {
			if (this.settings.confirmInput.getText().toString().length() > 0) {
				if (this.settings.passwordInput
						.getText()
						.toString()
						.equals(this.settings.confirmInput.getText().toString())) {
					// Length counts characters, so "123456789" (9) is refused while "12345678" (8)
					// passes.
					if (this.settings.passwordInput.getText().toString()
							.length() > 8) {
						Toast.makeText(this.settings.getApplicationContext(),
								"Password cannot be more than 8 digits!!!", Toast.LENGTH_SHORT)
								.show();
					} else if (this.settings.passwordInput.getText().toString()
							.equals(this.settings.password)) {
						Toast
								.makeText(
										this.settings.getApplicationContext(),
										"Choose some other password combination!!!can't save!!",
										Toast.LENGTH_SHORT).show();
					} else {
						// commit() writes synchronously, so the value is stored before finish()
						// closes the screen.
						this.settings.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
								.edit()
								.putString("passwordGuest",
										this.settings.passwordInput.getText()
												.toString()).commit();
						Toast.makeText(this.settings.getApplicationContext(),
								"Saved!!", Toast.LENGTH_SHORT).show();
						this.settings.finish();
					}
				} else
					Toast.makeText(this.settings.getApplicationContext(),
							"password mismatch!!", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.settings.getApplicationContext(),
						"please enter password!!", Toast.LENGTH_SHORT).show();
			}
		} else
			Toast.makeText(this.settings.getApplicationContext(),
					"please enter password!!", Toast.LENGTH_SHORT).show();
	}
}
