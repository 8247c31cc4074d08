package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The add button on the document page. It starts the document picker of the page's vault:
 * Documentfiles for the vault, DocumentfilesG for the guest vault.
 */
class AddDocumentClickListener implements View.OnClickListener {
    final Activity activity;
    private final Class target;

    AddDocumentClickListener(VaultActivity pager) {
        this.activity = pager.activity;
        this.target = Documentfiles.class;
    }

    AddDocumentClickListener(VaultActivity2 pagerAdapter) {
        this.activity = pagerAdapter.activity;
        this.target = DocumentfilesG.class;
    }

    @Override
    public void onClick(View view) {

        // move into vault
        Intent intent = new Intent(activity, target);
        activity.startActivity(intent);
    }

}
