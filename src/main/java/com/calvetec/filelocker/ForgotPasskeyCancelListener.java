/*
 * Dismisses the forgot-passkey dialog when its cancel button is tapped, keeping the owning click
 * listener and the dialog it cancels.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class ForgotPasskeyCancelListener implements View.OnClickListener
{

	private final Dialog dialog;

	final ForgotPasskeyClickListener owner;

	ForgotPasskeyCancelListener(final ForgotPasskeyClickListener owner, final Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	/**
	 * Closes the forgot-passkey dialog without sending anything.
	 */
	@Override
	public void onClick(View v)
	{
		dialog.cancel();
	}

}
