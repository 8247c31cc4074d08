package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

/**
 * Starts PasswordSettingsG from the SettingsG screen on click, using an explicit intent built with
 * the application context.
 */
class OpenPasswordSettingsGListener implements View.OnClickListener {

	final SettingsG settingsG;

	OpenPasswordSettingsGListener(SettingsG settingsG) {
		this.settingsG = settingsG;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(settingsG.getApplicationContext(),
				PasswordSettingsG.class);
		settingsG.startActivity(in);
	}

}
