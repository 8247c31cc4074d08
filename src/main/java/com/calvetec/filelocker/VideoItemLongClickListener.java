/*
 * Toggles a grid item's checked state on long press, taking the current state from the adapter's
 * selection.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class VideoItemLongClickListener implements
		AdapterView.OnItemLongClickListener {

	final Videofiles owner;

	VideoItemLongClickListener(final Videofiles parent) {

		owner = parent;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
			long id) {

		boolean check = owner.adapter.isSelected(position);
		owner.gridView.setItemChecked(position, !check);
		// Returning true consumes the press, so no click follows.
		return true;
	}

}
