package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

/**
 * Starts PasswordSettings from the Settings screen on click, using an explicit intent built with
 * the application context.
 */
class OpenPasswordSettingsListener implements View.OnClickListener {

	final Settings settings;

	OpenPasswordSettingsListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(settings.getApplicationContext(),
				PasswordSettings.class);
		settings.startActivity(in);
	}

}
