/*
 * On a tap, stores lifecycleboolmain as true in the private PREFERENCE store, writing it
 * synchronously with commit, then closes the Suggestion activity.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.view.View;

class SkipClickListener implements View.OnClickListener {

	final Suggestion suggestion;

	SkipClickListener(Suggestion suggestion) {
		this.suggestion = suggestion;
	}

	/** Leaves without sending, the same as back. */
	@Override
	public void onClick(View v) {
		suggestion.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
				.putBoolean("lifecycleboolmain", true).commit();
		suggestion.finish();
	}

}
