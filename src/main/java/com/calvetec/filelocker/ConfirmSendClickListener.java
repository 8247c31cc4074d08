/*
 * Handles the "yes" button of the send dialog. It checks how many paths the action-mode callback
 * stored on the activity, then either warns or starts encryption and closes the dialog and the
 * mode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

class ConfirmSendClickListener implements View.OnClickListener {

	private final Dialog dialog;
	private final ActionMode mode;
	final VideoActionModeCallback owner;

	ConfirmSendClickListener(VideoActionModeCallback owner,
			android.app.Dialog dialog, ActionMode mode) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		// Five or more paths only show a toast and leave the dialog and the mode open, so the user
		// has to cancel or retry; for example, 4 paths pass and 5 do not.
		if(owner.activity.selectedPaths.size() > 4){
			Toast.makeText(owner.activity.getApplicationContext(),"Can't select more than 4 video!!", Toast.LENGTH_SHORT).show();
		}
		else{
			// The task gets only the activity, whose selectedPaths were filled before the dialog
			// opened. The dialog and mode close only after the task starts.
			new VideoEncryptTask(owner.activity).execute();
			dialog.cancel();
			mode.finish();
		}
	}
}
