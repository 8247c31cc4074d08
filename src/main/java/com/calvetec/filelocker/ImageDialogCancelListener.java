/*
 * Handles the image move-out dialog's cancel button by closing the dialog and finishing the action
 * mode, which clears the image selection; the callback is only stored.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class ImageDialogCancelListener implements View.OnClickListener {

    final ImageActionModeCallback callback;
    private final Dialog dialog;
    private final ActionMode actionMode;

    ImageDialogCancelListener(ImageActionModeCallback callback, Dialog dialog, ActionMode actionMode) {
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
