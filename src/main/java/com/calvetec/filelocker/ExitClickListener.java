/*
 * Exits the app on click: it starts ExitService, stores 2 under "lifecycle" in the private
 * preferences, then ends the process.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ExitClickListener implements View.OnClickListener {

    private final Dialog dialog;
	final MainActivity activity;

	ExitClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ExitService.class);
		activity.getApplicationContext().startService(intent);
		// commit writes synchronously, unlike apply, so the value is on disk before System.exit
		// stops the process.
		activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE) 
			.edit().putInt("lifecycle", 2).commit(); 
		System.exit(0);
		dialog.cancel();
	}
}
