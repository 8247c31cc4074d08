/*
 * Runs the contextual action mode of the image grid. Checked items are mirrored into
 * imageController. Menu actions copy the selection into VaultActivity2 fields, such as
 * imagesToDelete, selectedImagesToMove or selectedImagesToShare, before starting the task that
 * reads them. The move-out dialog's spinner, confirm and cancel listeners each receive this
 * callback and the mode. The mode's end always clears imageController's selection through
 * onDestroyActionMode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

class ImageActionModeCallback implements AbsListView.MultiChoiceModeListener {

    final VaultActivity2 pagerAdapter;

    /**
     * Checked-item count shown in the title; starts at zero for each new mode.
     */
    private int checkedCount;

    ImageActionModeCallback(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        this.checkedCount = 0;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_delete:
                // clicked on delete
                pagerAdapter.imagesToDelete = pagerAdapter.imageController.getSelectedPaths();
                pagerAdapter.imageSelectedIndexes = pagerAdapter.imageController.getSelectedIndexes();

                // Deletion needs both paths and indexes; the mode is finished whether or not the
                // task starts.
                if (pagerAdapter.imagesToDelete.size() > 0 && pagerAdapter.imageSelectedIndexes.size() > 0) {
                    new DeleteImagesTask(pagerAdapter).execute();
                }
                mode.finish();
                break;

            case R.id.item_send:
                // clicked on send out of vault button
                pagerAdapter.selectedImagesToMove = pagerAdapter.imageController.getSelectedPaths();
                pagerAdapter.imageSelectedIndexes = pagerAdapter.imageController.getSelectedIndexes();

                // With no selection a toast is shown and the mode stays open for another choice.
                if (pagerAdapter.selectedImagesToMove.size() > 0) {

                    // show dialog to choose folder
                    final Dialog dialog = new Dialog(pagerAdapter.activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.moveoutofvault_dialog);
                    // Not cancelable from back or outside touches, so only the yes and no buttons
                    // end the dialog.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    // setup up clicks on buttons

                    LinearLayout yesButton = (LinearLayout) dialog.findViewById(R.id.yes_btn);
                    LinearLayout noButton = (LinearLayout) dialog.findViewById(R.id.no_btn);
                    Spinner folderSpinner = (Spinner) dialog.findViewById(R.id.spinner_folders);

                    // set spinner items
                    folderSpinner.setAdapter(new ArrayAdapter(pagerAdapter.activity, android.R.layout.simple_spinner_item,
                            pagerAdapter.folderPaths));
                    // Spinner choices set selectedFolderIndex on the adapter, an index into
                    // folderPaths.
                    folderSpinner.setOnItemSelectedListener(new ImageFolderSpinnerListener(this, folderSpinner));

                    // Confirm checks the selection size and then starts MoveImagesTask.
                    yesButton.setOnClickListener(new ImageSendConfirmListener(this, dialog, mode));

                    // Cancel closes the dialog and ends the mode without moving anything.
                    noButton.setOnClickListener(new ImageDialogCancelListener(this, dialog, mode));

                } else {
                    Toast.makeText(pagerAdapter.activity, "No files selected!!!",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.item_share_pager:
                // clicked on share button
                pagerAdapter.selectedImagesToShare = pagerAdapter.imageController.getSelectedPaths();
                // Sharing is limited to one image. A selection of zero or one goes to
                // ShareGuestImageTask, and the mode closes either way.
                if (pagerAdapter.selectedImagesToShare.size() > 1) {
                    Toast.makeText(pagerAdapter.activity, "Can't share more than 1 image!!",
                            Toast.LENGTH_LONG).show();
                    mode.finish();
                } else {
                    new ShareGuestImageTask(pagerAdapter).execute();
                    mode.finish();
                }
                break;
        }
        // False marks the click as not handled; each case has already dealt with the mode.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Reset here because one callback instance serves every mode started on this grid.
        checkedCount = 0;
        pagerAdapter.activity.getMenuInflater().inflate(
                R.menu.contextual_pagermenu, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Called after each mode.finish(), so a later mode starts with no stale selection.
        pagerAdapter.imageController.clearSelection();
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,
                                          long id, boolean checked) {
        if (checked) {
            checkedCount++;
            // Selection is written only in the checked branch, where checked is true.
            pagerAdapter.imageController.setSelected(position, checked);
        } else {
            checkedCount--;
            pagerAdapter.imageController.deselect(position);
        }
        // Example: three checks followed by one uncheck show "2 selected".
        mode.setTitle(checkedCount + " selected");

    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Kept on the adapter so instantiating the video page can finish this mode.
        pagerAdapter.imageActionMode = mode;

        // Fills folderPaths before any menu action can open the move dialog.
        pagerAdapter.loadFolderPaths();

        return false;
    }

}
