/*
 * No button of the move dialog for the ImageSelectorActiGallery grid: it cancels the dialog and
 * finishes the action mode without starting a lock task, leaving toLock as the menu set it.
 */
package com.calvetec.filelocker.imageGallery;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class SelectorCancelListener implements View.OnClickListener {

    final SelectorMultiChoiceListener listener;
    private final Dialog dialog;
    private final ActionMode mode;

    SelectorCancelListener(SelectorMultiChoiceListener listener, Dialog dialog, ActionMode mode) {
        this.listener = listener;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Ending the mode clears the adapter selection via onDestroyActionMode, so nothing stays
        // checked.
        dialog.cancel();
        mode.finish();
    }
}
