/*
 * Handles the "no" button of the send confirmation dialog by closing the dialog and ending the
 * action mode, so no files are passed on.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class CancelSendClickListener implements View.OnClickListener {

	private final Dialog dialog;
	private final ActionMode mode;
	final VideoActionModeCallback owner;

	CancelSendClickListener(VideoActionModeCallback owner,
			android.app.Dialog dialog, ActionMode mode) {
		super();
		this.owner = owner;
		this.dialog = dialog;
		this.mode = mode;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		// The mode belongs to the owning callback, so finishing it runs that callback's
		// onDestroyActionMode, which clears the adapter's selection.
		mode.finish();
	}
}
