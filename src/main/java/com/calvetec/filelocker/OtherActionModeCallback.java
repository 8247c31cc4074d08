/*
 * Drives the contextual action mode of the guest vault's other-file grid. Each check or uncheck is
 * mirrored into otherAdapter and counted for the title. A menu tap copies otherAdapter's selected
 * files into a path list on VaultActivity2 (deletePaths, otherRestorePaths or sharePaths) and
 * starts the matching task. Whenever the mode ends, otherAdapter's selection is cleared.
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

/**
 * Contextual action bar for the other-file grid, with the same menu and flow as the image one but
 * acting on otherAdapter and the other-file lists.
 */
class OtherActionModeCallback implements AbsListView.MultiChoiceModeListener {

    final VaultActivity2 pagerAdapter;

    /**
     * Number of checked cells in the current mode, used only for the title. It is reset in
     * onCreateActionMode and changed by one for each check or uncheck.
     */
    private int checkedCount;

    OtherActionModeCallback(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
        this.checkedCount = 0;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_delete: // clicked on delete button
                pagerAdapter.deletePaths = pagerAdapter.otherAdapter.getSelectedFiles();

                // The delete runs only when something is selected; the mode finishes regardless.
                if (pagerAdapter.deletePaths.size() > 0) {
                    // delete from vault
                    new DeleteGuestOtherFilesTask(pagerAdapter).execute();
                }
                mode.finish(); // close the menu
                break;

            case R.id.item_send: // clicked on send out of vault button
                pagerAdapter.otherRestorePaths = pagerAdapter.otherAdapter.getSelectedFiles();

                // With files selected, a dialog asks for the target folder. Back and outside
                // touches can't close it, so the mode stays open until Yes or No finishes it.
                if (pagerAdapter.otherRestorePaths.size() > 0) {

                    // show dialog to choose folder
                    final Dialog dialog = new Dialog(pagerAdapter.activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.moveoutofvault_dialog);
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
                    // The spinner lists the folderPaths reloaded in onPrepareActionMode and writes
                    // the chosen position into selectedFolderIndex.
                    folderSpinner.setOnItemSelectedListener(new PageFolderSpinnerListener(pagerAdapter, folderSpinner));

                    // The restore task is built when the dialog opens but executed only on Yes. An
                    // AsyncTask can run just once, so each dialog needs its own instance.
                    yesButton.setOnClickListener(new PageSendConfirmClickListener(new RestoreGuestFilesTask(pagerAdapter), dialog, mode));

                    noButton.setOnClickListener(new PageSendCancelClickListener(dialog, mode));

                } else {
                    // With nothing selected, only a toast shows and the mode stays open.
                    Toast.makeText(pagerAdapter.activity, "No files selected!!!",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.item_share_pager:

                pagerAdapter.sharePaths = pagerAdapter.otherAdapter.getSelectedFiles();
                // Only one file can be shared; zero or one selected goes to ShareFileTask, and
                // the mode closes either way.
                if (pagerAdapter.sharePaths.size() > 1) {
                    Toast.makeText(pagerAdapter.activity, "Can't share more than 1 file!!",
                            Toast.LENGTH_LONG).show();
                    mode.finish();
                } else {
                    new ShareFileTask(pagerAdapter).execute();
                    mode.finish();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // A new mode starts from zero checked cells, so the title count does not carry over from
        // an earlier mode.
        checkedCount = 0;
        pagerAdapter.activity.getMenuInflater().inflate(
                R.menu.contextual_pagermenu, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // This runs however the mode ends: a menu action, a dialog button or the back press. In
        // each case otherAdapter keeps no stale selection.
        pagerAdapter.otherAdapter.clearSelection();

    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,
                                          long id, boolean checked) {

        // Example: checking cells 2 and 5 and then unchecking 2 gives the titles 1, 2 and then 1
        // selected. Only position 5 stays selected in otherAdapter.
        if (checked) {
            checkedCount++;
            pagerAdapter.otherAdapter.setSelected(position, checked);
        } else {
            checkedCount--;
            pagerAdapter.otherAdapter.deselect(position);
        }
        mode.setTitle(checkedCount + " selected");

    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        // The live mode is stored in otherActionMode, and folderPaths is reloaded so the send
        // dialog lists current folders. Returning false reports that the menu was not changed.
        pagerAdapter.otherActionMode = mode;
        pagerAdapter.loadFolderPaths();
        return false;
    }

}
