package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PromoClickListener implements View.OnClickListener {

	final PromoDialogRunnable owner;

	PromoClickListener(PromoDialogRunnable promoDialogRunnable) {
		owner = promoDialogRunnable;
	}

	/**
	 * Opens the promoted link; the dialog stays until its close button is tapped.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.activity.promoUrl));
		owner.activity.startActivity(intent);
	}
}
