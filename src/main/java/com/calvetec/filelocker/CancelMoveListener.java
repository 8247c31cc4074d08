/*
 * Handles the "no" button of the move confirmation dialog. It closes the dialog and ends the
 * selection action mode without touching any file.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class CancelMoveListener implements View.OnClickListener {
	final MultiChoiceCallback callback;
	private final Dialog dialog;
	private final ActionMode actionMode;

	CancelMoveListener(MultiChoiceCallback multiChoiceCallback, final Dialog dialog, final ActionMode actionMode) {
		this.callback = multiChoiceCallback;
		this.dialog = dialog;
		this.actionMode = actionMode;
	}

	public void onClick(View view) {
		dialog.cancel();
		// Finishing the mode reaches MultiChoiceCallback.onDestroyActionMode, which clears the
		// grid's checked items.
		actionMode.finish();
	}
}
