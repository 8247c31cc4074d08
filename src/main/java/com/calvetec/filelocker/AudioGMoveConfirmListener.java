/*
 * Confirm button of the guest audio move dialog: it checks the selection size before starting
 * AudioEncryptTask on the guest audio activity.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

class AudioGMoveConfirmListener implements View.OnClickListener {
	final AudioGMultiChoiceListener host;
	private final Dialog dialog;
	private final ActionMode actionMode;

	AudioGMoveConfirmListener(AudioGMultiChoiceListener host, Dialog dialog, ActionMode actionMode) {
		this.host = host;
		this.dialog = dialog;
		this.actionMode = actionMode;
	}

	@Override
	public void onClick(View v) {
		// host.host is the AudiofilesG screen. With 9 checked items, only the toast appears and
		// the dialog and mode stay open. With 8 or fewer, the task runs, the dialog closes and the
		// mode ends.
		if (host.host.selectedItems.size() > 8) {
			Toast.makeText(host.host.getApplicationContext(), "Can't select more than 8 audio!!", Toast.LENGTH_SHORT).show();
		} else {

			new AudioEncryptTask(host.host).execute();
			dialog.cancel();
			actionMode.finish();

		}

	}

}
