/*
 * On a long press, flips the cell's checked state in the grid, taking the adapter's selection as
 * the current state. Returning true marks the press as handled.
 */
package com.calvetec.filelocker.imageGallery;

import android.view.View;
import android.widget.AdapterView;

class GalleryLongClickListener implements AdapterView.OnItemLongClickListener {

    final ImageSelectorActiGalleryG gallery;

    GalleryLongClickListener(ImageSelectorActiGalleryG gallery) {
        this.gallery = gallery;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        gallery.gridView.setItemChecked(position, !gallery.adapter.isSelected(position));
        return true;

    }
}
