/*
 * Records the folder picked in the image move-out dialog by copying the spinner's position into
 * the adapter's selectedFolderIndex, where the move task can read it.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class ImageFolderSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final Spinner folderSpinner;
    final ImageActionModeCallback callback;

    ImageFolderSpinnerListener(ImageActionModeCallback callback, Spinner folderSpinner) {
        this.callback = callback;
        this.folderSpinner = folderSpinner;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,
                               long id) {
        // The spinner's position is an index into folderPaths, where 0 is the storage root and 1
        // onward are the listed folders.
        callback.pagerAdapter.selectedFolderIndex = folderSpinner.getSelectedItemPosition();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // do nothing
    }

}
