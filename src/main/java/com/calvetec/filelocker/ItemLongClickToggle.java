/*
 * Flips the checked state of a long-pressed audio grid item, reading its current state from
 * audioAdapter.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickToggle implements AdapterView.OnItemLongClickListener {
	final VaultActivity host;

	ItemLongClickToggle(VaultActivity host) {
		this.host = host;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		host.audioGrid.setItemChecked(position, !host.audioAdapter.isChecked(position));
		// Returning true consumes the long press.
		return true;
	}

}
