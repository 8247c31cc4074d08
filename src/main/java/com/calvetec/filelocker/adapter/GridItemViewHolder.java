package com.calvetec.filelocker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Simple holder for two views in the grid item
 *
 */
class GridItemViewHolder {

	/**
	 * Holds the two child views looked up once per inflated grid item. It is stored as that view's
	 * tag.
	 */
	final SelectableGridAdapter adapter;
	
	TextView nameView;
	TextView extView;
	ImageView thumbView;

    GridItemViewHolder(SelectableGridAdapter adapter) {
		this.adapter = adapter;
	}
}
