/*
 * onPreExecute shows the audio page's three progress views. doInBackground walks
 * selectedAudioToDelete and deletes each path that exists. onPostExecute hides the views again,
 * shows a toast and starts LoadAudioTask to rebuild the page. The path list must be filled before
 * execute.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Deletes the selected audio files of the guest vault and reloads the audio page; the guest twin
 * of DeleteVaultAudioTask.
 */
class DeleteGuestAudioTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    DeleteGuestAudioTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if(owner.selectedAudioToDelete.size()>0)
        {
            for (int i = 0; i < owner.selectedAudioToDelete.size(); i++)
            {
                // Missing paths are skipped and delete results are not checked, so the toast
                // appears even if nothing was removed.
                File file = new File(owner.selectedAudioToDelete.get(i));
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
        Toast.makeText(owner.activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
        owner.audioAdapter.notifyDataSetChanged();
        owner.audioProgressLayout.setVisibility(View.GONE);
        owner.audioProgressBar.setVisibility(View.GONE);
        owner.audioProgressText.setVisibility(View.GONE);
        // The page is rebuilt from storage by LoadAudioTask rather than by removing entries from
        // the adapter here.
        new LoadAudioTask(owner).execute();
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // show progress here
        owner.audioProgressLayout.setVisibility(View.VISIBLE);
        owner.audioProgressBar.setVisibility(View.VISIBLE);
        owner.audioProgressText.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
