/*
 * Opens the guest vault video picker, VideofilesG, when the add button on the video page is
 * tapped, using the activity held by the pager object.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

/**
 * The add button on the video page.
 */
class AddGuestVideoClickListener implements View.OnClickListener {
    final VaultActivity2 pagerAdapter;

    AddGuestVideoClickListener(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {

        // move into vault
        Intent intent = new Intent(pagerAdapter.activity, VideofilesG.class);
        // Only a new screen is started; nothing on the page itself changes here.
        pagerAdapter.activity.startActivity(intent);
    }

}
