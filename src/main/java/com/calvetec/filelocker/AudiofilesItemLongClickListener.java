/*
 * Long-pressing an Audiofiles grid item flips its checked state, read from the adapter and written
 * back through the grid.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class AudiofilesItemLongClickListener implements
		AdapterView.OnItemLongClickListener {

	final Audiofiles audiofiles;

	AudiofilesItemLongClickListener(Audiofiles audiofiles) {
		this.audiofiles = audiofiles;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// toggle the checked state of the long-pressed item
		audiofiles.gridView.setItemChecked(position,
				!(audiofiles.adapter.isChecked(position)));
		// Returning true consumes the long press, so no regular item click follows it.
		return true;
	}

}
