/*
 * Confirms locking the selected audio files and allows at most 8 in one run.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

class SelectionConfirmListener implements View.OnClickListener {

	private final Dialog dialog;
	private final ActionMode mode;
	final AudiofilesActionModeListener owner;

	SelectionConfirmListener(AudiofilesActionModeListener audiofilesActionModeListener, Dialog dialog, ActionMode mode) {
		owner = audiofilesActionModeListener;
		this.dialog = dialog;
		this.mode = mode;
    }

    @Override
    public void onClick(final View v) {
        // With 9 or more selected, a toast appears and the dialog and action mode stay open for
        // deselection. With 8 or fewer, AudioLockTask starts, the dialog closes and the action
        // mode ends.
        if (owner.audiofiles.selectedItems.size()>8 ) {
            Toast.makeText(owner.audiofiles.getApplicationContext(), "Can't select more than 8 audio!!", Toast.LENGTH_SHORT).show();

        } else {
            new AudioLockTask(owner.audiofiles).execute(new Void[0]);
            dialog.cancel();
            mode.finish();
        }
    }
}
