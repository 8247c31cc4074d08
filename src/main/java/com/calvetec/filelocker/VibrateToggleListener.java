package com.calvetec.filelocker;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Stores the toggle's current state as the Vibrate flag in the PREFERENCE file on every change,
 * with one commit per switch.
 */
class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {

	final Settings settings;

	VibrateToggleListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Both branches write the same key with only the boolean differing, so the saved flag
			// always equals isChecked.
			settings.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
					.putBoolean("Vibrate", true).commit();
		} else {
			settings.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
					.putBoolean("Vibrate", false).commit();
		}
	}

}
