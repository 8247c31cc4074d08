package com.calvetec.filelocker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the child views looked up once per inflated grid item. It is stored as that view's tag.
 */
class GridItemViewHolder {

	final SelectableGridAdapter adapter;
	
	TextView nameView;
	TextView extView;
	ImageView thumbView;

    GridItemViewHolder(SelectableGridAdapter adapter) {
		this.adapter = adapter;
	}
}
