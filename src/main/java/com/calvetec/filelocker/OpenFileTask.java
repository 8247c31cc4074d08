/*
 * Decrypts the currently selected file into one fixed temporary path on external storage, then
 * offers a chooser to view it. The background step reads the path at otherIndex in otherPaths and
 * records the decryptor's boolean result. The UI step points the view intent at that fixed path
 * and starts the chooser only if decryption succeeded. The progress views are shown before the
 * work and hidden after it whether or not it succeeded. Each run overwrites the same temp file.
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

class OpenFileTask extends AsyncTask<Void, Void, Void> {

    final VaultActivity2 activity;
    /**
     * Written on the background thread and read in onPostExecute; stays false if any exception is
     * thrown before decrypt returns.
     */
    boolean decrypted;

    OpenFileTask(VaultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            activity.openIntent.setAction(android.content.Intent.ACTION_VIEW);

            FileInputStream fis = new FileInputStream(
                    activity.otherPaths.get(activity.otherIndex));

            File newFile = new File(Environment.getExternalStorageDirectory()
                    .getPath()
                    + File.separator
                    + "FileLocker"
                    + File.separator
                    + "vault0"
                    + File.separator
                    + "temp"
                    + File.separator
                    + "other");
            FileOutputStream fos = new FileOutputStream(newFile.getPath());
            DesFileDecryptor decryptor = new DesFileDecryptor();
            decrypted = decryptor.decrypt(fis, fos);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Rebuilt from the same segments as in doInBackground; both must match so the intent
        // points at the file just written.
        File newFile = new File(Environment.getExternalStorageDirectory().getPath()
                + File.separator + "FileLocker" + File.separator + "vault0"
                + File.separator + "temp" + File.separator + "other");

        activity.openIntent.setDataAndType(Uri.fromFile(newFile), "*/*");
        if (decrypted) activity.activity.startActivity(Intent.createChooser(activity.openIntent,
                "Open file via"));
        activity.otherProgressBar.setVisibility(View.GONE);
        activity.otherProgressLayout.setVisibility(View.GONE);
        activity.otherProgressText.setVisibility(View.GONE);

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        activity.otherProgressText.setVisibility(View.VISIBLE);
        activity.otherProgressLayout.setVisibility(View.VISIBLE);
        activity.otherProgressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

}
