package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

import com.calvetec.filelocker.advprotection.AdvanceProtection;

/**
 * Starts the AdvanceProtection activity from the settings screen on click, using an explicit
 * intent built with the application context.
 */
class OpenAdvanceProtectionListener implements View.OnClickListener {

	final Settings settings;

	OpenAdvanceProtectionListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(settings.getApplicationContext(),
				AdvanceProtection.class);
		settings.startActivity(i);
	}

}
