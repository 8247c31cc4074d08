/*
 * Handles the confirm button of the image move-out dialog. A selection within the limit starts
 * MoveImagesTask, which takes only the adapter, and then closes the dialog and the action mode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

class ImageSendConfirmListener implements View.OnClickListener {

    final ImageActionModeCallback callback;
    private final Dialog dialog;
    private final ActionMode actionMode;

    ImageSendConfirmListener(ImageActionModeCallback callback, Dialog dialog, ActionMode actionMode) {
        this.callback = callback;
        this.dialog = dialog;
        this.actionMode = actionMode;
    }

    @Override
    public void onClick(View view) {

        // Example: nine selected paths show the toast and keep the dialog open; eight start the
        // task.
        if (callback.pagerAdapter.selectedImagesToMove.size() > 8) {
            Toast.makeText(callback.pagerAdapter.activity, "Can't select more than 8 images!!",
                    Toast.LENGTH_SHORT).show();
        }// end if
        else {
            // send out of vault
            new MoveImagesTask(callback.pagerAdapter).execute();

            // close dialog
            dialog.cancel();

            // close action mode
            actionMode.finish();
        }

    }

}
