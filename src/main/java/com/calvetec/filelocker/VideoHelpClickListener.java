/*
 * Opens the OverlayHelp activity from the hosting activity when the video page's help button is
 * clicked.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

class VideoHelpClickListener implements View.OnClickListener {
	final VaultActivity pager;
	
	VideoHelpClickListener(VaultActivity pager){
		this.pager = pager;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent2 = new Intent(pager.activity, OverlayHelp.class);
		pager.activity.startActivity(intent2);
	}
}
