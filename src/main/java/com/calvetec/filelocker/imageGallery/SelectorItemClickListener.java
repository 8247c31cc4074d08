/*
 * A plain tap on a grid item opens SimpleImageActivityGallery. The tapped adapter position goes in
 * the thePositionGallery extra.
 */
package com.calvetec.filelocker.imageGallery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvetec.filelocker.image.SimpleImageActivityGallery;

class SelectorItemClickListener implements AdapterView.OnItemClickListener {

    final ImageSelectorActiGallery gallery;

    SelectorItemClickListener(ImageSelectorActiGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent imagePreview = new Intent(gallery.getApplicationContext(), SimpleImageActivityGallery.class);
        // Only the position is passed, not the item or its path.
        imagePreview.putExtra("thePositionGallery", position);
        gallery.startActivity(imagePreview);
    }
}
