/*
 * Closes the move dialog and ends its contextual action mode when the dialog's button is clicked.
 * The owner is stored, but onClick uses only the dialog and the mode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.view.View.OnClickListener;

class AudiofilesMoveCancelListener implements OnClickListener {
	
	final AudiofilesActionModeListener owner;
	private final Dialog dialog;
	private final ActionMode mode;
	
	AudiofilesMoveCancelListener (AudiofilesActionModeListener owner, Dialog dialog, ActionMode mode)
	{
		this.owner= owner; 
		this.dialog = dialog;
		this. mode=mode;
	}

	@Override
	public void onClick(View v) {
		// The dialog is cancelled first, so it is gone before the action mode finishes.
		dialog.cancel();
		mode.finish();
	}

}
