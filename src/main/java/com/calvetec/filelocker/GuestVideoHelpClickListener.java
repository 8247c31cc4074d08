/*
 * Opens the OverlayHelp activity from the adapter's activity when the video page's help button is
 * clicked.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

class GuestVideoHelpClickListener implements View.OnClickListener {

    final VaultActivity2 pagerAdapter;

    GuestVideoHelpClickListener(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pagerAdapter.activity, OverlayHelp.class);
        pagerAdapter.activity.startActivity(intent);
    }
}
