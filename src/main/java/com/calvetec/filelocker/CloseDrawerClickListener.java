/*
 * Closes every open drawer of the activity's drawer layout when the view is clicked.
 */
package com.calvetec.filelocker;

import android.view.View;

class CloseDrawerClickListener implements View.OnClickListener {

	final MainActivity activity;

	CloseDrawerClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.drawerLayout.closeDrawers();
	}
}
