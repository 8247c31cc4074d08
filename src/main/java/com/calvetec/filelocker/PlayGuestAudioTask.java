/*
 * Decrypts the tapped guest-vault audio into one fixed temp file and lets the user pick a player
 * for it. onPreExecute shows the audio progress views. doInBackground reads the entry of
 * audioPaths at audioPosition and writes the plain bytes to the temp file. onPostExecute attaches
 * that file to audioIntent and opens the chooser. The caller must set audioIntent and
 * audioPosition on the owner before execute, because the task reads both only when it runs.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class PlayGuestAudioTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    /**
     * Set on the background thread and read in onPostExecute. It stays false when decryption fails
     * or any step throws, and then no chooser is shown.
     */
    boolean decrypted;
    PlayGuestAudioTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String finalPath;
            File fout;
            owner.audioIntent.setAction(android.content.Intent.ACTION_VIEW);
            FileInputStream encryptedfileinputstream=new FileInputStream(owner.audioPaths.get(owner.audioPosition));
            // Every play writes to this same path, so a new decryption replaces the previous temp
            // audio.
            finalPath=Environment.getExternalStorageDirectory().getPath()+File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"music";
            fout=new File(finalPath);
            FileOutputStream fos=new FileOutputStream(fout.getPath());


            DesFileDecryptor des=new DesFileDecryptor();
            decrypted=des.decrypt(encryptedfileinputstream, fos);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        //now try to play the audio file
        String finalPath;
        finalPath=Environment.getExternalStorageDirectory().getPath()+ File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"music";
        File fout=new File(finalPath);
        owner.audioIntent.setDataAndType(Uri.fromFile(fout),"audio/*");
        if (decrypted) owner.activity.startActivity(Intent.createChooser(owner.audioIntent,"Play audio via"));
        // stop progress now
        owner.audioProgressLayout.setVisibility(View.GONE);
        owner.audioProgressText.setVisibility(View.GONE);
        owner.audioProgressBar.setVisibility(View.GONE);
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // show progress here
        owner.audioProgressLayout.setVisibility(View.VISIBLE);
        owner.audioProgressText.setVisibility(View.VISIBLE);
        owner.audioProgressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
