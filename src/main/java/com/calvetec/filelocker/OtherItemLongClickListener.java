package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class OtherItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final VaultActivity pager;
	final VaultActivity2 pagerAdapter;
	
	OtherItemLongClickListener(VaultActivity pager){
		this.pager = pager;
		this.pagerAdapter = null;
	}
	
	OtherItemLongClickListener(VaultActivity2 pagerAdapter){
		this.pager = null;
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// Checking an item in the grid starts or updates the multi-choice mode. Returning true
		// consumes the long press.
		if(pager != null){
			pager.otherGrid.setItemChecked(position, !pager.otherAdapter.isSelected(position));
		}else{
			pagerAdapter.otherGrid.setItemChecked(position, !pagerAdapter.otherAdapter.isSelected(position));
		}
		return true;
	}
}
