package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The add button on the other-file page. It starts the other-file picker of the page's vault:
 * OtherFiles for the vault, OtherFilesG for the guest vault.
 */
class AddOtherClickListener implements View.OnClickListener {
    final Activity activity;
    private final Class target;

    AddOtherClickListener(VaultActivity pager) {
        this.activity = pager.activity;
        this.target = OtherFiles.class;
    }

    AddOtherClickListener(VaultActivity2 pagerAdapter) {
        this.activity = pagerAdapter.activity;
        this.target = OtherFilesG.class;
    }

    @Override
    public void onClick(View view) {

        // move into vault
        Intent intent = new Intent(activity, target);
        activity.startActivity(intent);
    }

}
