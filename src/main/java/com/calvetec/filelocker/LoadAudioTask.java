/*
 * Scans the vault's audio folder on external storage in the background and fills owner.audioPaths
 * and owner.audioNames as parallel lists, then binds them to the multi-select audio grid on the UI
 * thread. Both lists are replaced rather than appended to, so each run shows only the folder's
 * current contents. The loading bar is visible from onPreExecute until onPostExecute ends.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

class LoadAudioTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    LoadAudioTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.audioPaths=new ArrayList<String>();
        owner.audioNames=new ArrayList<String>();

        File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + "FileLocker"
                + File.separator + "vault0"
                + File.separator + "audio");
        File[] files = directory.listFiles();
        // listFiles returns null when the folder is missing or unreadable, and the lists then stay
        // empty so onPostExecute shows the empty message.
        if (files != null) {
            for (int im = 0; im < files.length; im++) {
                String path = files[im].getPath();
                String[] parts=path.split("\\.");
                // The name is the text between the last slash and the first dot of the path, so
                // .../audio/track.mp3.enc gives track; this relies on the first dot falling in the
                // file name.
                String audioname=parts[0].substring(parts[0].lastIndexOf("/")+1,parts[0].length());
                owner.audioPaths.add(path);
                owner.audioNames.add(audioname);
            }
        } else
            return null;
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // show audio list
        owner.audioAdapter = new SelectableGridAdapter(owner.activity, owner.audioPaths);
        owner.audioAdapter.setNames(owner.audioNames);
        owner.audioGrid.setAdapter(owner.audioAdapter);
        owner.audioGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);

        // Counts the paths, which always matches the name count because both lists grow together.
        if (owner.audioPaths.size() > 0) {
            owner.audioCountText.setText("Total Audio: " + owner.audioPaths.size());
        } else {
            owner.audioCountText.setText("No audio in Vault.");
        }

        // set the loading progress bar to invisible now
        owner.audioLoadingBar.setVisibility(View.GONE);
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // show loading progress before task starts
        owner.audioLoadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
