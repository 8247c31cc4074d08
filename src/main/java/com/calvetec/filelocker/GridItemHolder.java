package com.calvetec.filelocker;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for displaying gallery grid items.
 */
class GridItemHolder {

	final SelectableGridAdapter owner;

	ImageView thumbnail;
	TextView title;
	
	GridItemHolder(SelectableGridAdapter owner) {
		this.owner = owner;
	}
}
