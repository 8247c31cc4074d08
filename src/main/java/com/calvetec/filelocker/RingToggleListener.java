package com.calvetec.filelocker;

import android.content.Context;
import android.widget.CompoundButton;

/**
 * Stores the toggle's current state as the Ring flag in the PREFERENCE file on every change.
 */
class RingToggleListener implements CompoundButton.OnCheckedChangeListener {

	final Settings settings;

	RingToggleListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// commit writes to storage before it returns, so a read made right after sees the new
			// value; its success result is ignored.
			settings.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
					.putBoolean("Ring", true).commit();
		} else {
			settings.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
					.putBoolean("Ring", false).commit();
		}
	}

}
