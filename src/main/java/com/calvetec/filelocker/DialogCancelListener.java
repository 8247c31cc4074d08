/*
 * When its button is clicked, closes a dialog and then finishes the given action mode, ending the
 * selection with no other action.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final DocumentActionModeListener outer;
	private final Dialog dialog;
	private final ActionMode actionMode;

	DialogCancelListener(DocumentActionModeListener documentActionModeListener, final Dialog dialog,
			final ActionMode actionMode) {
		this.outer = documentActionModeListener;
		this.dialog = dialog;
		this.actionMode = actionMode;
	}

	public void onClick(View view) {
		dialog.cancel();
		actionMode.finish();
	}
}
