/*
 * Handles the confirm button of the send dialog: it starts a DocumentLockTask on the host's
 * pendingItems, then closes the dialog and ends the action mode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

	class DocumentMoveConfirmListener implements View.OnClickListener {
		final ContextActionCallback owner;
		private final Dialog dialog;
		private final ActionMode actionMode;

		DocumentMoveConfirmListener(ContextActionCallback callback,
				Dialog dialog, ActionMode mode) {
			owner = callback;
			this.dialog = dialog;
			actionMode = mode;
		}

		public void onClick(View v) {
			// With 9 or more items only a toast is shown and the dialog stays open, so the user
			// must cancel.
			if (owner.documentFiles.pendingItems.size() > 8) {
				Toast.makeText(owner.documentFiles.getApplicationContext(),
						"Can't select more than 8 documents!!",
						Toast.LENGTH_SHORT).show();
			} else {
				(new DocumentLockTask(owner.documentFiles)).execute();
				dialog.cancel();
				actionMode.finish();
			}

		}

	}
