/*
 * On a long press, flips the cell's checked state in the ImageSelectorActiGallery grid, reading
 * the current state from the adapter's selection. Returning true marks the press as handled.
 */
package com.calvetec.filelocker.imageGallery;

import android.view.View;
import android.widget.AdapterView;

class SelectorLongClickListener implements AdapterView.OnItemLongClickListener {

    final ImageSelectorActiGallery gallery;

    SelectorLongClickListener(ImageSelectorActiGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        gallery.gridView.setItemChecked(position, !gallery.adapter.isSelected(position));
        return true;

    }
}
