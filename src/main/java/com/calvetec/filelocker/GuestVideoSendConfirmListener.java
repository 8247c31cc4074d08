package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

/**
 * The yes button of the "send out of vault" dialog for videos.
 */
class GuestVideoSendConfirmListener implements View.OnClickListener {
    final GuestVideoActionModeCallback callback;
    private final Dialog dialog;
    private final ActionMode actionMode;

    GuestVideoSendConfirmListener(GuestVideoActionModeCallback callback, Dialog dialog, ActionMode actionMode) {
        this.callback = callback;
        this.dialog = dialog;
        this.actionMode = actionMode;
    }

    @Override
    public void onClick(View view) {

        // The limit here is 4 selected videos. Above that only a toast is shown and the dialog
        // stays open; otherwise RestoreGuestVideosTask starts, then the dialog and mode close.
        if (callback.pagerAdapter.videoRestorePaths.size() > 4) {
            Toast.makeText(callback.pagerAdapter.activity, "Can't select more than 8 images!!",
                    Toast.LENGTH_SHORT).show();
        }// end if
        else {

            // send out of vault
            new RestoreGuestVideosTask(callback.pagerAdapter).execute();

            // close dialog
            dialog.cancel();

            // close action mode
            actionMode.finish();
        }
    }

}
