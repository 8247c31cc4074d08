/*
 * Toggles a gallery grid item's checked state on long press, taking the current state from the
 * adapter's selection.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class VideoGalleryItemLongClickListener implements
		AdapterView.OnItemLongClickListener {

	final VideofilesG owner;

	VideoGalleryItemLongClickListener(final VideofilesG parent) {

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
