/*
 * Opens a dialog that asks for the registered email address and wires its buttons. "Yes" gets
 * EmailVerifyClickListener with the email field and the dialog. "No" gets
 * CancelDialogClickListener with the dialog. Each listener gets this listener as its owner, and
 * the owner holds the Passkey activity.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

class SendPasskeyClickListener implements OnClickListener {
	
	final Passkey owner;
	
	SendPasskeyClickListener (Passkey owner)
	{
		this.owner= owner;
	}

	@Override
	public void onClick(View v) 
	{
			final Dialog dialog = new Dialog(owner);
    	 	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dialog.setContentView(R.layout.sendpasskey_dialog);
    		// The dialog is shown before its views are looked up, and those lookups use the
    		// content view set just above.
    		dialog.show();
    		dialog.setCancelable(false);
    		dialog.setCanceledOnTouchOutside(true);
    		
    		// The field is final so the confirm listener keeps this dialog's own input box.
    		final EditText emailid=(EditText)dialog.findViewById(R.id.emailid_registered);
    		LinearLayout yes= (LinearLayout) dialog.findViewById(R.id.yes_btn);
    		LinearLayout no= (LinearLayout) dialog.findViewById(R.id.no_btn);
    		
    		// The same dialog goes to both listeners, so either button can close it.
    		OnClickListener confirm = new EmailVerifyClickListener(this,emailid,dialog);
    		OnClickListener cancel = new CancelDialogClickListener(this,dialog);
    		
    		yes.setOnClickListener(confirm);
    		no.setOnClickListener(cancel);

	}

}
