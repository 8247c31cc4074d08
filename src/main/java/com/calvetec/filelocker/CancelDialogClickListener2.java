package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener
{

	private final Dialog dialog;

	final ForgotPasskeyClickListener owner;

	CancelDialogClickListener2(final ForgotPasskeyClickListener owner, final Dialog dialog)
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
