package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;

/**
 * The add button on the guest vault audio page.
 */
class AddAudioClickListener implements View.OnClickListener {
    final VaultActivity2 pagerAdapter;

    AddAudioClickListener(VaultActivity2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View view) {

        // move into vault
        Intent intent = new Intent(pagerAdapter.activity, AudiofilesG.class);
        pagerAdapter.activity.startActivity(intent);
    }

}
