/*
 * Closes the send confirmation dialog and ends the action mode without starting any task; ending
 * the mode clears the adapter's checks through onDestroyActionMode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

	class DocumentMoveCancelListener implements View.OnClickListener {

		final ContextActionCallback owner;
		private final Dialog dialog;
		private final ActionMode actionMode;

		DocumentMoveCancelListener(ContextActionCallback callback,
				Dialog dialog, ActionMode mode) {
			owner = callback;
			this.dialog = dialog;
			actionMode = mode;
		}

		public void onClick(View v) {
			dialog.cancel();
			actionMode.finish();

		}

	}
