/*
 * Cancels the email dialog from ForgotPasskeyListener when its no button is pressed; unlike
 * dismiss, cancel also notifies any cancel listener set on the dialog.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class ReplicaForgotPasskeyCancelListener implements View.OnClickListener {
final ForgotPasskeyListener owner;
private final Dialog emailinputDialog;
ReplicaForgotPasskeyCancelListener(ForgotPasskeyListener owner, Dialog emailinputDialog) {
this.owner = owner;
this.emailinputDialog = emailinputDialog;
}
		@Override
		public void onClick(View v) {
			emailinputDialog.cancel();
		}
}
