/*
 * Opens an untitled dialog asking for the registered email and wires its yes button to
 * SendPasskeyListener and its no button to ReplicaForgotPasskeyCancelListener. Both listeners get
 * this listener and the dialog, so they can reach SplashReplica and close the dialog.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

class ForgotPasskeyListener implements View.OnClickListener {
final SplashReplica activity;
ForgotPasskeyListener(SplashReplica activity) {
this.activity = activity;
}
	@Override
		public void onClick(View v) {
		Dialog emailinputDialog = new Dialog(activity);
		        emailinputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			emailinputDialog.setContentView(R.layout.sendpasskey_dialog);
			emailinputDialog.show(); 
			emailinputDialog.setCancelable(false); 
			emailinputDialog.setCanceledOnTouchOutside(true);

			// findViewById is called on the dialog, so these ids are looked up in
			// sendpasskey_dialog rather than in the activity's own layout.
			EditText registeredMailId = (EditText) emailinputDialog.findViewById(R.id.emailid_registered);

			LinearLayout yesBTnEmail = (LinearLayout) emailinputDialog.findViewById(R.id.yes_btn);
			yesBTnEmail.setOnClickListener(new SendPasskeyListener(ForgotPasskeyListener.this, registeredMailId, emailinputDialog));

			LinearLayout noBtnEmail = (LinearLayout) emailinputDialog.findViewById(R.id.no_btn);
			noBtnEmail.setOnClickListener(new ReplicaForgotPasskeyCancelListener(ForgotPasskeyListener.this, emailinputDialog));
		}
}
