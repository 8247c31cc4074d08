/*
 * Long press on an image page cell flips its checked state in imageGrid of whichever vault was
 * passed in. The unused vault field stays null.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class ImagePageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final VaultActivity pager;
	final VaultActivity2 pagerAdapter;
	
	ImagePageItemLongClickListener(VaultActivity pager){
		this.pager = pager;
		this.pagerAdapter = null;
	}
	
	ImagePageItemLongClickListener(VaultActivity2 pagerAdapter){
		this.pager = null;
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// Each vault keeps its image selection in a different object, imageSelection or
		// imageController. The new state is the inverse of that selection.
		if(pager != null){
			pager.imageGrid.setItemChecked(position, !pager.imageSelection.isSelected(position));
		}else{
			pagerAdapter.imageGrid.setItemChecked(position, !pagerAdapter.imageController.isSelected(position));
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
