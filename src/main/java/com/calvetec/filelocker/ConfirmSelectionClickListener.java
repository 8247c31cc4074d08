/*
 * Handles the yes button of the document move dialog. With more than 8 pending items it only shows
 * a toast and leaves the dialog open. Otherwise it starts EncryptFilesTask on the activity, closes
 * the dialog and ends the action mode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

class ConfirmSelectionClickListener implements View.OnClickListener {
	
	final DocumentActionModeListener listener;
	private final Dialog dialog;
	private final ActionMode mode;

	ConfirmSelectionClickListener(DocumentActionModeListener listener,
			Dialog moveDialog, ActionMode mode) {
		this.listener = listener;
		dialog = moveDialog;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		if (listener.documentfiles.pendingItems.size() > 8) {
			Toast.makeText(
					listener.documentfiles.getApplicationContext(),
					"Can't select more than 8 documents!!",
					Toast.LENGTH_SHORT).show();
		} else {

			new EncryptFilesTask(listener.documentfiles).execute();
			dialog.cancel();
			mode.finish();
		}
	}
}
