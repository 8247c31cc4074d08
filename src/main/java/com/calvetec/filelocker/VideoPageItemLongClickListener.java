/*
 * A long press flips the item's checked state in the grid, using the adapter's selection as the
 * current state. Returning true consumes the press, so no item click follows.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class VideoPageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final VaultActivity pager;
	
	VideoPageItemLongClickListener(VaultActivity pager){
		this.pager = pager;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		pager.videoGrid.setItemChecked(position, !pager.videoSelection.isSelected(position));
		return true;
	}
}
