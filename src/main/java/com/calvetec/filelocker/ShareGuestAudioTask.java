/*
 * Decrypts the first path of selectedAudioToShare into the fixed temp "music" file. If that works,
 * it starts an ACTION_SEND chooser with the file as EXTRA_STREAM. Only index 0 is decrypted, so
 * one audio file is shared per run. The audio progress views are shown before the work and hidden
 * in onPostExecute whatever the outcome.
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

class ShareGuestAudioTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    ShareGuestAudioTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for(int i=0;i<owner.selectedAudioToShare.size();i++)
        {
            String[] parts=owner.selectedAudioToShare.get(i).split("\\.");

        }
        // Stays false when the list is empty, because get(0) then throws inside the try, or when
        // decrypt fails. In either case no share chooser appears.
        boolean decrypted=false;
        try {
            String finalPath;
            File fout;


            FileInputStream encryptedfileinputstream=new FileInputStream(owner.selectedAudioToShare.get(0));
            // This is the same temp path that PlayGuestAudioTask writes, so sharing and playing
            // replace each other's decrypted copy.
            finalPath=Environment.getExternalStorageDirectory().getPath()+ File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"music";
            fout=new File(finalPath);
            FileOutputStream fos=new FileOutputStream(fout.getPath());


            DesFileDecryptor des=new DesFileDecryptor();
            decrypted=des.decrypt(encryptedfileinputstream,fos);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        if (decrypted) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("audio/*");
            shareIntent
                    .putExtra(
                            Intent.EXTRA_STREAM,
                            Uri.parse("file:///"
                                    + Environment.getExternalStorageDirectory().getPath()
                                    + File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"music"));
            owner.activity.startActivity(Intent.createChooser(shareIntent, "Share Audio via"));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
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
