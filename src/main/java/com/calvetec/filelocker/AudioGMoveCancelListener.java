/*
 * Handles the cancel button of a move-out dialog by closing the dialog and then finishing the
 * action mode it was opened from. The callback reference is stored and not used.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class AudioGMoveCancelListener implements View.OnClickListener {

    final AudioGMultiChoiceListener callback;
    private final Dialog dialog;
    private final ActionMode actionMode;

    AudioGMoveCancelListener(AudioGMultiChoiceListener callback, Dialog dialog, ActionMode actionMode) {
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
