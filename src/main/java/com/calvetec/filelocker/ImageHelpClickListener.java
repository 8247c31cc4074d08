package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

class ImageHelpClickListener implements View.OnClickListener {
	final VaultActivity pager;
	
	ImageHelpClickListener(VaultActivity pager){
		this.pager = pager;
	}
	
	@Override
	public void onClick(View view) {
		// Opens OverlayHelp; the audio, document and other pages use this same listener for their help
		// buttons.
		Intent intent = new Intent(pager.activity, OverlayHelp.class);
		pager.activity.startActivity(intent);
	}
}
