package com.calvetec.filelocker;

import android.widget.CompoundButton;

/**
 * Copies the toggle's state into the togglepasskey flag of the PREFERENCE file each time it
 * changes.
 */
class PasskeyToggleListener implements CompoundButton.OnCheckedChangeListener {

	final Settings settings;

	PasskeyToggleListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Mode 0 equals Context.MODE_PRIVATE. commit writes before it returns, and its success
			// result is ignored.
			settings.getSharedPreferences("PREFERENCE", 0).edit()
					.putBoolean("togglepasskey", true).commit();
		} else {
			settings.getSharedPreferences("PREFERENCE", 0).edit()
					.putBoolean("togglepasskey", false).commit();

		}
	}

}
