package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Writes the chosen folder index into the same selectedFolderIndex field the image flow uses;
 * index 0 is the storage root.
 */
class GuestVideoFolderSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final Spinner folderSpinner;
    final GuestVideoActionModeCallback callback;

    GuestVideoFolderSpinnerListener(GuestVideoActionModeCallback callback, Spinner folderSpinner) {
        this.callback = callback;
        this.folderSpinner = folderSpinner;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
                               long id) {
        // The spinner's current position matches the position argument; RestoreGuestVideosTask reads
        // the stored value from the adapter.
        callback.pagerAdapter.selectedFolderIndex = folderSpinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // do nothing
    }
}
