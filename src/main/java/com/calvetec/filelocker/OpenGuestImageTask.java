/*
 * Decrypts the tapped guest image to a single temp file and, on success, opens the image viewer
 * through OpenImageActivityTask. The progress views are shown before the work and hidden
 * afterwards, whether or not decryption succeeded.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class OpenGuestImageTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    /**
     * Stays false if opening the files or decrypting throws, so the viewer is not started for a
     * failed image.
     */
    boolean decrypted;
    OpenGuestImageTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            String finalPath;
            File fout;
            // imagePosition is set by the grid's tap listener before this task runs.
            FileInputStream encryptedfileinputstream=new FileInputStream(owner.imagePaths.get(owner.imagePosition));
            finalPath=Environment.getExternalStorageDirectory().getPath()+File.separator+"FileLocker"+File.separator+"vault0"+File.separator+"temp"+File.separator+"image";
            fout=new File(finalPath);
            // FileOutputStream truncates an existing file, so each tap replaces the previous image
            // at the same vault0/temp/image path.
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
        // now try to open an Image Display activity
        if (decrypted) new OpenImageActivityTask(owner).execute();
        // stop progress now
        owner.imageProgressLayout.setVisibility(View.GONE);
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
