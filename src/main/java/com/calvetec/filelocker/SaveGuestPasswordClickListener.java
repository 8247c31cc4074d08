package com.calvetec.filelocker;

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
					if (this.settings.passwordInput.getText().toString()
							.length() > 8) {
						Toast.makeText(this.settings.getApplicationContext(),
								"Password cannot be more than 8 digits!!!", 0)
								.show();
					} else if (this.settings.passwordInput.getText().toString()
							.equals(this.settings.password)) {
						Toast
								.makeText(
										this.settings.getApplicationContext(),
										"Choose some other password combination!!!can't save!!",
										0).show();
					} else {
						this.settings.getSharedPreferences("PREFERENCE", 0)
								.edit()
								.putString("passwordGuest",
										this.settings.passwordInput.getText()
												.toString()).commit();
						Toast.makeText(this.settings.getApplicationContext(),
								"Saved!!", 0).show();
						this.settings.finish();
					}
				} else
					Toast.makeText(this.settings.getApplicationContext(),
							"password mismatch!!", 0).show();
			} else {
				Toast.makeText(this.settings.getApplicationContext(),
						"please enter password!!", 0).show();
			}
		} else
			Toast.makeText(this.settings.getApplicationContext(),
					"please enter password!!", 0).show();
	}
}
