package com.calvetec.filelocker;

import android.widget.ImageView;

/**
 * Keeps a page cell's image view for reuse through the view's tag.
 */
class PageGridHolder {

	final PageGridAdapter owner;

	ImageView thumbnail;
	
	PageGridHolder(PageGridAdapter owner) {
		this.owner = owner;
	}
}
