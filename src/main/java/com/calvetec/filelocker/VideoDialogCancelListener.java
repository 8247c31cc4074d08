/*
 * Handles the cancel button of the video move-out dialog by closing the dialog and finishing the
 * action mode, which makes GuestVideoActionModeCallback clear the video selection; the callback is
 * only stored.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class VideoDialogCancelListener implements View.OnClickListener {

    final GuestVideoActionModeCallback callback;
    private final Dialog dialog;
    private final ActionMode actionMode;

    VideoDialogCancelListener(GuestVideoActionModeCallback callback, Dialog dialog, ActionMode actionMode) {
        this.callback = callback;
        this.dialog = dialog;
        this.actionMode = actionMode;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        actionMode.finish();
    }

}
