/*
 * On long press, toggles an image's checked state by asking the grid to check or uncheck it. The
 * change then goes through the grid's choice-mode handling rather than straight to the adapter.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class ImageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ImageSelectorActi activity;

	ImageItemLongClickListener(ImageSelectorActi imgSelector) {
		this.activity = imgSelector;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.gridView.setItemChecked(position, !activity.imageAdapter.isChecked(position));
		return true;
	}

}
