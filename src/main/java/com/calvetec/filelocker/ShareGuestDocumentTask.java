/*
 * Decrypts the first path in owner.selectedDocumentsToShare into a fixed temp file and, when
 * decryption reports success, offers that file to other apps through a share chooser. onPreExecute
 * shows the owner's three document progress views, doInBackground decrypts and builds the
 * ACTION_SEND intent, and onPostExecute hides the views again. The selection list on the owner
 * must hold at least one path before execute is called.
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

class ShareGuestDocumentTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    ShareGuestDocumentTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for(int i=0;i<owner.selectedDocumentsToShare.size();i++)
        {
            String[] parts=owner.selectedDocumentsToShare.get(i).split("\\.");

        }
        // Stays false unless decrypt returns true; an empty selection, where get(0) throws, or an
        // unreadable file lands in the catch and leaves it false, so nothing is shared.
        boolean decrypted=false;
        try {
            String finalPath;
            File fout;


            FileInputStream encryptedfileinputstream=new FileInputStream(owner.selectedDocumentsToShare.get(0));
            // Every run writes to this same path, so it replaces the previous document; the share
            // URI below rebuilds it and must stay identical.
            finalPath=Environment.getExternalStorageDirectory().getPath()+ File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"document";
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
            shareIntent.setType("text/*");
            shareIntent
                    .putExtra(
                            Intent.EXTRA_STREAM,
                            Uri.parse("file:///"
                                + Environment.getExternalStorageDirectory().getPath()
                                +File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"document"));
            owner.activity.startActivity(Intent.createChooser(shareIntent, "Share document via"));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread after doInBackground, whether or not anything was shared.
        owner.documentProgressLayout.setVisibility(View.GONE);
        owner.documentProgressBar.setVisibility(View.GONE);
        owner.documentProgressText.setVisibility(View.GONE);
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
