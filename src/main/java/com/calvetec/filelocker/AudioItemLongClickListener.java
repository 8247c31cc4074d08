/*
 * A long press toggles a cell of the guest audio grid: the grid's check is set to the opposite of
 * audioAdapter's record for that position. Returning true consumes the long click.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class AudioItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VaultActivity2 pagerAdapter;

    AudioItemLongClickListener(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
        pagerAdapter.audioGrid.setItemChecked(pos, !pagerAdapter.audioAdapter.isChecked(pos));
        return true;
    }
}
