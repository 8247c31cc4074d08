/*
 * Handles the Yes button of the send dialog: it starts VideoGalleryEncryptTask on the gallery
 * owner's selection, then closes the dialog and ends the action mode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

class VideoSendConfirmListener implements View.OnClickListener {

	final VideoMultiChoiceListener owner;
	private final Dialog dialog;
	private final ActionMode actionMode;

	VideoSendConfirmListener(final VideoMultiChoiceListener parent,
			Dialog dialog, ActionMode actionMode) {

		owner = parent;
		this.dialog = dialog;
		this.actionMode = actionMode;
	}

	@Override
	public void onClick(View v) {

		// Five or more videos are refused, and the dialog and mode stay open so the user can still
		// cancel.
		if (owner.owner.selectedPaths.size() > 4) {
			Toast.makeText(owner.owner.getApplicationContext(),
					"Can't select more than 4 video!!", Toast.LENGTH_SHORT)
					.show();
		} else {

			new VideoGalleryEncryptTask(owner.owner).execute();
			dialog.cancel();
			actionMode.finish();
		}

	}

}
