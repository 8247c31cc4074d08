/*
 * Records that the user chose to rate the app, then opens its store listing and closes the rate
 * prompt dialog.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateUsClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final MainActivity activity;

	RateUsClickListener(MainActivity a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
    public void onClick(final View v) {
		// The flag is committed synchronously before leaving for the store, so it is on disk by
		// the time the app goes to the background.
		activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
			.edit().putBoolean("irated", true).commit(); 					                	
		Intent intent = new Intent(
			Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calvetec.filelocker&hl=en"));
		activity.startActivity(intent);
		dialog.dismiss();
    }

}
