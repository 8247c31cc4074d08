package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Handles the yes button of the forgot-passkey dialog. After a network check, it compares the
 * typed address with the mailid saved in PREFERENCE. Only when the two match and an address is
 * saved does it start SendPasskeyTask and close the dialog; every other outcome shows a toast and
 * keeps the dialog open for another try.
 */
class SendPasskeyClickListener2 implements View.OnClickListener
{

	private final EditText emailId;

	private final Dialog dialog;

	final ForgotPasskeyClickListener owner;

	SendPasskeyClickListener2(final ForgotPasskeyClickListener owner,
			final EditText emailId, final Dialog dialog)
	{
		this.owner = owner;
		this.emailId = emailId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		/******* Check for Network *********/
		owner.splash.networkChecker = new NetworkChecker(
				owner.splash.getApplicationContext());
		// The result of the check is stored on Splash, not kept in this listener.
		owner.splash.internetAvailable = owner.splash.networkChecker.isNetworkAvailable();

		if (owner.splash.internetAvailable)
		{
			// Network Available
			owner.splash.savedMailId = owner.splash.getSharedPreferences(
					"PREFERENCE", Context.MODE_PRIVATE).getString("mailid", "null");

			// The comparison is exact and case-sensitive, with no trimming. When no address is
			// saved, the default is the text "null": typing null then matches and reaches the
			// no-record toast, while any other text gets the mismatch toast.
			if (emailId.getText().toString()
					.equals(owner.splash.savedMailId))

			{

				if (owner.splash.savedMailId.equals("null"))
				{
					Toast.makeText(owner.splash.getApplicationContext(),
							"No email id in record!", Toast.LENGTH_LONG)
							.show();
				} else
				{
					// passkeyRequested is set before the task starts; the dialog closes only once
					// sending begins.
					owner.splash.passkeyRequested = true;
					new SendPasskeyTask(owner.splash).execute(new Void[0]);
					dialog.dismiss();
				}

			} else
			{
				Toast.makeText(owner.splash.getApplicationContext(),
						"Entered mailid dosen't match with registered mailid.",
						Toast.LENGTH_LONG).show();
			}
		} else
		{
			Toast.makeText(owner.splash.getApplicationContext(), "No Internet!!!",
					Toast.LENGTH_LONG).show();
		}
	}

}
