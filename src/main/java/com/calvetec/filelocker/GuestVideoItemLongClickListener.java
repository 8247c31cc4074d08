/*
 * Toggles a video's checked state on long press by setting the grid item to the opposite of what
 * videoController reports.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class GuestVideoItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final VaultActivity2 pagerAdapter;

    GuestVideoItemLongClickListener(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int pos,
                                   long id) {
        boolean cs = pagerAdapter.videoController.isSelected(pos);
        // In modal multi-choice mode this check change reaches GuestVideoActionModeCallback, which
        // updates the controller.
        pagerAdapter.videoGrid.setItemChecked(pos, !cs);

        // True consumes the long press.
        return true;
    }
}
