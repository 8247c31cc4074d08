/*
 * Decrypts the first path in owner.selectedImagesToShare into a fixed temp file and, if decryption
 * succeeds, opens a share chooser for it with an image MIME type. The owner's image progress views
 * are shown in onPreExecute and hidden in onPostExecute, with decryption and the share intent in
 * doInBackground between them. The selection must hold at least one path when execute is called.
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

class ShareGuestImageTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    ShareGuestImageTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for(int i=0;i<owner.selectedImagesToShare.size();i++)
        {
            String[] parts=owner.selectedImagesToShare.get(i).split("\\.");

        }
        // Only a true result from decrypt lets sharing go ahead; an exception, such as get(0) on
        // an empty list, leaves it false.
        boolean decrypted=false;
        try {
            String finalPath;
            File fout;


            FileInputStream encryptedfileinputstream=new FileInputStream(owner.selectedImagesToShare.get(0));
            // Fixed target, overwritten on each share; the EXTRA_STREAM URI below must name the
            // same path.
            finalPath=Environment.getExternalStorageDirectory().getPath()+ File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"image";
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
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath()+
                            File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"image"));
            owner.activity.startActivity(Intent.createChooser(shareIntent, "Share Image via"));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // stop progress now
        owner.imageProgressLayout.setVisibility(View.GONE);
        // Hides the views whatever the outcome, as this runs after doInBackground returns.
        owner.imageProgressBar.setVisibility(View.GONE);
        owner.imageProgressText.setVisibility(View.GONE);
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // show progress here
        owner.imageProgressLayout.setVisibility(View.VISIBLE);
        owner.imageProgressBar.setVisibility(View.VISIBLE);
        owner.imageProgressText.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
