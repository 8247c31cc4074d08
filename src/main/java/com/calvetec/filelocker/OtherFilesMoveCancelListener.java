/*
 * Closes the lock confirmation dialog and ends the contextual action mode when "no" is clicked.
 * The files stay untouched.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.view.View.OnClickListener;

class OtherFilesMoveCancelListener implements OnClickListener {
	
	final OtherFilesActionCallback owner;
	private final Dialog dialog;
	private final ActionMode mode;
	
	OtherFilesMoveCancelListener (OtherFilesActionCallback owner, Dialog dialog, ActionMode mode)
	{
		this.owner= owner; 
		this.dialog = dialog;
		this.mode=mode;
	}

	@Override
	public void onClick(View v) {
		// The dialog is cancelled before the mode finishes, and finishing the mode clears the
		// grid's selection.
		dialog.cancel();
		mode.finish();
	}

}
