/*
 * A long press flips an item's checked state in the grid, reading the current state from the
 * adapter's record, and returns true so the press is consumed.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for grid item long clicks to initiate contextual menu
 *
 */
class ToggleSelectionLongClickListener implements AdapterView.OnItemLongClickListener {

	final Documentfiles documentFiles;

	ToggleSelectionLongClickListener(Documentfiles documentFiles) {
		this.documentFiles = documentFiles;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

        documentFiles.gridView.setItemChecked(position, !documentFiles.adapter.isChecked(position));
		return true;
	}

}
