/*
 * Long-pressing a grid item flips its checked state, read from the adapter, and returning true
 * consumes the press so no ordinary click fires.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class AudioLongClickListener implements OnItemLongClickListener {

	final AudiofilesG screen;

	AudioLongClickListener(AudiofilesG screen) {
		this.screen = screen;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos,
			long id) {
		screen.gridView.setItemChecked(pos, !screen.adapter.isChecked(pos));

		return true;
	}

}
