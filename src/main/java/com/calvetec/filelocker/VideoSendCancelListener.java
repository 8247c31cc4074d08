/*
 * Handles the No button of the send dialog: it closes the dialog and ends the action mode, so
 * nothing is encrypted and the adapter selection is cleared.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class VideoSendCancelListener implements View.OnClickListener {

	final VideoMultiChoiceListener owner;
	private final Dialog dialog;
	private final ActionMode actionMode;

	VideoSendCancelListener(final VideoMultiChoiceListener parent, Dialog dialog,
			ActionMode actionMode) {
		owner = parent;
		this.dialog = dialog;
		this.actionMode = actionMode;
	}

	@Override
	public void onClick(View v) {

		dialog.cancel();
		actionMode.finish();
	}

}
