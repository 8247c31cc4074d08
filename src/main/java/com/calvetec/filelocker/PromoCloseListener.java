/*
 * Dismisses the promo dialog when its close image is tapped. That dialog ignores back presses and
 * outside taps, so this listener provides its close action.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class PromoCloseListener implements View.OnClickListener {

	private final Dialog dialog;
	final PromoDialogRunnable owner;

	PromoCloseListener(PromoDialogRunnable promoDialogRunnable, Dialog dialog) {
		owner = promoDialogRunnable;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
    }
}
