package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class PromoCloseListener implements View.OnClickListener {

	private final Dialog dialog;
	final PromoDialogRunnable owner;

	PromoCloseListener(PromoDialogRunnable promoDialogRunnable, Dialog d) {
		owner = promoDialogRunnable;
		dialog = d;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
    }
}
