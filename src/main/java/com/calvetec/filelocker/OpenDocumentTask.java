/*
 * Decrypts the document at owner.documentPosition into one fixed temp file inside the vault, then
 * offers that file to other apps through a chooser. doInBackground sets owner.documentIntent to
 * ACTION_VIEW and writes the decrypted file. onPostExecute attaches the file URI and a MIME type,
 * and it launches the chooser only if decryption reported success. The document progress views are
 * shown in onPreExecute and hidden at the end whatever the outcome.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class OpenDocumentTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    /**
     * Set on the background thread and read in onPostExecute; it stays false if opening the input,
     * creating the output or decrypting throws.
     */
    boolean decrypted;
    OpenDocumentTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String finalPath;
            File fout;
            owner.documentIntent.setAction(android.content.Intent.ACTION_VIEW);
            FileInputStream encryptedfileinputstream=new FileInputStream(owner.documentPaths.get(owner.documentPosition));
            // Every opened document goes to this same path, so each run overwrites the previous
            // temp copy.
            finalPath=Environment.getExternalStorageDirectory().getPath()+File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"document";
            fout=new File(finalPath);
            FileOutputStream fos=new FileOutputStream(fout.getPath());


            DesFileDecryptor des=new DesFileDecryptor();
            decrypted=des.decrypt(encryptedfileinputstream,fos);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        //now try to open the document file
        String finalPath;
        finalPath=Environment.getExternalStorageDirectory().getPath()+ File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"document";
        File fout=new File(finalPath);
        String[] parts=owner.documentPaths.get(owner.documentPosition).split("\\.");
        String type=MimeTypeMap.getSingleton().getMimeTypeFromExtension(parts[parts.length-2]);
        owner.documentIntent.setDataAndType(Uri.fromFile(fout),type!=null?type:"text/*");
        if (decrypted) owner.activity.startActivity(Intent.createChooser(owner.documentIntent,"Open file via"));
        // stop progress now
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
