/*
 * Handles the yes button of the move dialog for the gallery's toLock list. Above 8 images it only
 * shows a toast. Otherwise it starts LockImagesTask, cancels the dialog and ends the action mode.
 */
package com.calvetec.filelocker.imageGallery;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

/**
 * Yes button of the move dialog for the ImageSelectorActiGallery grid.
 */
class SelectorConfirmListener implements View.OnClickListener {

    final SelectorMultiChoiceListener listener;
    private final Dialog dialog;
    private final ActionMode mode;

    SelectorConfirmListener(SelectorMultiChoiceListener listener, Dialog dialog, ActionMode mode) {
        this.listener = listener;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // The send item filled toLock from the adapter's selection. With 9 images only the toast
        // shows and the dialog stays up, because it cannot be cancelled by back or outside taps.
        if (listener.gallery.toLock.size() > 8) {
            Toast.makeText(listener.gallery.getApplicationContext(),
                    "Can't select more than 8 images!", Toast.LENGTH_SHORT)
                    .show();
        } else {
            new LockImagesTask(listener.gallery).execute();
            dialog.cancel();
            mode.finish();
        }
    }
}
