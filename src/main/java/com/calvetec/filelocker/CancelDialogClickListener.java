/*
 * Cancels the dialog given at construction when the attached view is clicked, and does nothing
 * else.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	final SendPasskeyClickListener owner;
	private final Dialog dialog;

	CancelDialogClickListener(SendPasskeyClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.dialog.cancel();
	}
}
