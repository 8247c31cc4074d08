/*
 * Handles the yes button of the email dialog. When a network is present, it compares the typed
 * address with the saved mailid preference; on a match it sets passkeyRequested, starts
 * SendPasskeyTask and dismisses the dialog. Each failed step shows its own toast and leaves the
 * dialog open.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SendPasskeyListener implements View.OnClickListener {
final ForgotPasskeyListener owner;
private final EditText registeredMailId;
private final Dialog emailinputDialog;
SendPasskeyListener(ForgotPasskeyListener owner, EditText registeredMailId,Dialog emailinputDialog) {
this.owner = owner;
this.registeredMailId = registeredMailId;
this.emailinputDialog = emailinputDialog;
}
		@Override
		public void onClick(View v) {
			// A new NetworkChecker is made on each press, so the result reflects the connection at
			// that moment.
			owner.activity.networkChecker = new NetworkChecker(owner.activity.getApplicationContext());
			owner.activity.internetAvailable = owner.activity.networkChecker.isNetworkAvailable();

			if(owner.activity.internetAvailable){
				// A missing preference reads back as the text "null", so typing exactly "null"
				// with nothing saved passes the match and reaches the "No email id in record!"
				// toast.
				owner.activity.savedMailId=owner.activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("mailid","null");
				if(registeredMailId.getText().toString().equals(owner.activity.savedMailId)){
					if(owner.activity.savedMailId.equals("null")){
						Toast.makeText(owner.activity.getApplicationContext(), "No email id in record!", Toast.LENGTH_LONG).show();
					}
					else{
						owner.activity.passkeyRequested= true;
						new SendPasskeyTask(owner.activity).execute();
						emailinputDialog.dismiss();
					}
				}
				else{

					Toast.makeText(owner.activity.getApplicationContext(), "Entered mailid dosen't match with registered mailid.", Toast.LENGTH_LONG).show();}
			}

			else{
				Toast.makeText(owner.activity.getApplicationContext(), "No Internet!!!", Toast.LENGTH_LONG).show();
			}

		}
}
