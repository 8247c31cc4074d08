/*
 * On long press, toggles a document's checked state: it flips what the adapter reports for that
 * position and passes the result to the grid.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final DocumentfilesG files;

	FileItemLongClickListener(DocumentfilesG docfiles) {
		this.files = docfiles;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		files.gridView.setItemChecked(position, !files.adapter.isChecked(position));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
