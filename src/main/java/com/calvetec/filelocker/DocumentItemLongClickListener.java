/*
 * Long press on a document page cell flips that cell's checked state in documentGrid of whichever
 * vault was passed in. The unused vault field stays null.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class DocumentItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final VaultActivity pager;
	final VaultActivity2 pagerAdapter;
	
	DocumentItemLongClickListener(VaultActivity pager){
		this.pager = pager;
		this.pagerAdapter = null;
	}
	
	DocumentItemLongClickListener(VaultActivity2 pagerAdapter){
		this.pager = null;
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// The new state is the inverse of documentAdapter's own selection, so a long press on a
		// checked cell unchecks it.
		if(pager != null){
			pager.documentGrid.setItemChecked(position, !pager.documentAdapter.isSelected(position));
		}else{
			pagerAdapter.documentGrid.setItemChecked(position, !pagerAdapter.documentAdapter.isSelected(position));
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
