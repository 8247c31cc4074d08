/*
 * Opens the vault image picker, ImageSelectorActiGallery, when the add button on the vault image
 * page is tapped.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

import com.calvetec.filelocker.imageGallery.ImageSelectorActiGallery;

/**
 * The add button on the vault image page.
 */
class AddImagesClickListener implements View.OnClickListener {
    final VaultActivity pager;

    /**
     * The pager supplies the activity that builds and starts the intent, so it must already hold
     * one when a click arrives.
     */
    AddImagesClickListener(VaultActivity pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {

        // move into vault
        Intent intent = new Intent(pager.activity, ImageSelectorActiGallery.class);
        pager.activity.startActivity(intent);
    }

}
