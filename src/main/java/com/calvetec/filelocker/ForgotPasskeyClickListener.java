/*
 * Opens a titleless dialog that asks for the registered email address and wires its two buttons.
 * Yes passes the email field and the dialog to SendPasskeyClickListener2, which checks the address
 * and sends. No passes the dialog to ForgotPasskeyCancelListener.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

class ForgotPasskeyClickListener implements View.OnClickListener
{

	final Splash splash;

	ForgotPasskeyClickListener(Splash splash)
	{
		this.splash = splash;
	}

	@Override
	public void onClick(View v)
	{
		final Dialog dialog = new Dialog(splash);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sendpasskey_dialog);
		dialog.show();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);

		// Only the field itself is passed on, so its text is read when yes is clicked, not when
		// the dialog opens.
		EditText emailId = (EditText) dialog
				.findViewById(R.id.emailid_registered);

		LinearLayout yes_btn = (LinearLayout) dialog.findViewById(R.id.yes_btn);
		yes_btn.setOnClickListener(new SendPasskeyClickListener2(this, emailId, dialog));

		LinearLayout no_btn = (LinearLayout) dialog.findViewById(R.id.no_btn);
		no_btn.setOnClickListener(new ForgotPasskeyCancelListener(this, dialog));
	}

}
