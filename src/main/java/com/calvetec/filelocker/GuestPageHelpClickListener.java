package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

/**
 * Opens the OverlayHelp screen from the image, audio, document and other pages; the video help
 * button opens the same screen.
 */
class GuestPageHelpClickListener implements View.OnClickListener {

    final VaultActivity2 pagerAdapter;

    GuestPageHelpClickListener(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pagerAdapter.activity, OverlayHelp.class);
        pagerAdapter.activity.startActivity(intent);
    }
}
