package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {
final ForgotPasskeyListener owner;
private final Dialog emailinputDialog;
DialogCancelListener2(ForgotPasskeyListener owner, Dialog emailinputDialog) {
this.owner = owner;
this.emailinputDialog = emailinputDialog;
}
		@Override
		public void onClick(View v) {
			// Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
			emailinputDialog.cancel();
		}
}
