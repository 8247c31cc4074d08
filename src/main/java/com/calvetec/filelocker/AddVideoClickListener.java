/*
 * Opens the Videofiles activity from the pager's hosting activity when the video page's add button
 * is clicked.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

class AddVideoClickListener implements View.OnClickListener {
	final VaultActivity pager;
	
	AddVideoClickListener(VaultActivity pager){
		this.pager = pager;
	}
	
	@Override
	public void onClick(View view) {
		Intent i = new Intent(pager.activity, Videofiles.class);
		pager.activity.startActivity(i);
	}
}
