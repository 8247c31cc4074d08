/*
 * Cancels the hide-icon notice dialog when its OK button is pressed; HomeIconToggleListener
 * supplies the dialog to close.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class HideDialogOkListener implements View.OnClickListener
{

	private final Dialog dialog;

	final HomeIconToggleListener owner;

	HideDialogOkListener(HomeIconToggleListener owner, final Dialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.cancel();
	}

}
