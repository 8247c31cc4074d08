package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

import com.calvetec.filelocker.imageGallery.ImageSelectorActiGalleryG;

/**
 * The add button on the guest vault image page.
 */
class AddImageClickListener implements View.OnClickListener {
    final VaultActivity2 pagerAdapter;

    AddImageClickListener(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {

        // move into vault
        Intent intent = new Intent(pagerAdapter.activity, ImageSelectorActiGalleryG.class);
        pagerAdapter.activity.startActivity(intent);
    }

}
