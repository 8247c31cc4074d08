/*
 * Deletes the guest vault documents listed in selectedDocumentsToDelete on a background thread,
 * showing the document page's progress views while it runs and reloading the page through
 * LoadDocumentTask afterwards. The list must be filled before execute; with an empty list nothing
 * is deleted, but the toast and reload still happen.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteGuestDocumentTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    DeleteGuestDocumentTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if(owner.selectedDocumentsToDelete.size()>0)
        {
            for (int i = 0; i < owner.selectedDocumentsToDelete.size(); i++)
            {
                // Each entry is a file path, and paths that no longer exist are passed over
                // without error.
                File file = new File(owner.selectedDocumentsToDelete.get(i));
                if (file.exists())
                {
                    file.delete();
                }

            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // do your refreshing and notify update here

        Toast.makeText(owner.activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
        owner.documentAdapter.notifyDataSetChanged();
        owner.documentProgressLayout.setVisibility(View.GONE);
        owner.documentProgressBar.setVisibility(View.GONE);
        owner.documentProgressText.setVisibility(View.GONE);
        // Starting a fresh load after hiding the progress views makes the page reflect what is now
        // on disk.
        new LoadDocumentTask(owner).execute();
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // show progress here
        owner.documentProgressLayout.setVisibility(View.VISIBLE);
        owner.documentProgressBar.setVisibility(View.VISIBLE);
        owner.documentProgressText.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
