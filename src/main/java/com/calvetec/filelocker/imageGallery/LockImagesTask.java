package com.calvetec.filelocker.imageGallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.calvetec.filelocker.FileEncryptor;
import com.calvetec.filelocker.database.ImageThumbDatabase;
import com.calvetec.filelocker.database.ThumbRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Encrypts each image in gallery.toLock into the vault images folder. It stores a 96x96 PNG
 * thumbnail keyed by the vault path, then deletes the originals of the images it locked.
 */
class LockImagesTask extends AsyncTask<Void, Void, Void> {

    final ImageSelectorActiGallery gallery;

    LockImagesTask(ImageSelectorActiGallery gallery) {
        this.gallery = gallery;
    }

    protected Void encryptImages(Void... params) {

        gallery.vault = new ImageThumbDatabase(gallery.getApplicationContext());
        // set once the image's vault file and thumbnail row are both written
        boolean[] done = new boolean[gallery.toLock.size()];
        for (int i = 0; i < gallery.toLock.size(); i++) {
            // Name is the last path segment up to its last dot; the extension is the text after
            // the last dot. "/sdcard/DCIM/cat.jpg" gives "cat", "jpg", and then "cat.jpg.lock"
            // ("cat(1).jpg.lock" when that name is taken).
            String[] split = ((MediaItem) gallery.toLock.get(i)).path.split("\\.");
            String name = ((MediaItem) gallery.toLock.get(i)).path.substring(
                    ((MediaItem) gallery.toLock.get(i)).path.lastIndexOf("/") + 1,
                    ((MediaItem) gallery.toLock.get(i)).path.lastIndexOf("."));
            Bitmap bm = BitmapFactory.decodeFile(((MediaItem) gallery.toLock.get(i)).path);
            // extractThumbnail center-crops to exactly 96x96 pixels.
            gallery.thumbnail = ThumbnailUtils.extractThumbnail(bm,
                    96, 96);
            try {

                FileInputStream inputStream = new FileInputStream(((MediaItem) gallery.toLock.get(i)).path);

                // The vault/images folder must already exist, because FileOutputStream does not
                // create parent directories.
                String path = Environment.getExternalStorageDirectory().getPath()
                        + File.separator + "FileLocker" + File.separator
                        + "vault" + File.separator + "images"
                        + File.separator + name + "." + split[split.length - 1]
                        + "." + "lock";
                File file = new File(path);
                for (int n = 1; file.exists(); n++)
                    file = new File(file.getParent(), name + "(" + n + ")." + split[split.length - 1] + ".lock");
                FileOutputStream outputstream = new FileOutputStream(file.getPath());

                FileEncryptor encrypt = new FileEncryptor();
                if (!encrypt.encrypt(inputStream, outputstream))
                    continue;

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                gallery.thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);

                // A failure on one image is logged and the loop moves on to the next.
                gallery.vault.insertThumb(new ThumbRecord(
                        file.getPath(), out.toByteArray()));
                done[i] = true;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Originals are removed in a second pass, after every item has gone through encryption,
        // and only for the images locked. The MediaStore row is removed by path as well.
        for (int i = 0; i < gallery.toLock.size(); i++) {
            if (!done[i])
                continue;

            File f = new File(((MediaItem) gallery.toLock.get(i)).path);

            if (f.exists()) {
                f.delete();
            }

            gallery.getContentResolver().delete(

                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,

                    MediaStore.Images.Media.DATA + "=?", new String[]{f.getPath()});
        }
        return null;
    }

    protected void onImagesEncrypted(Void result) {
        // Requeries MediaStore so locked images drop out of the grid.
        new LoadImagesTask(gallery).execute();
        gallery.adapter.notifyDataSetChanged();
        SharedPreferences preferences = gallery.getSharedPreferences("PREFERENCE",
                Context.MODE_PRIVATE);
        Editor edit = preferences.edit();
        // Set after every lock run, once the background work has finished.
        edit.putBoolean("FlagValue", true);
        edit.commit();
        gallery.loadingLayout.setVisibility(View.GONE);
        gallery.loadingText.setVisibility(View.GONE);
        gallery.loadingFiles.setVisibility(View.GONE);

        super.onPostExecute(result);

    }

    @Override
    protected Void doInBackground(Void... params) {
        return encryptImages(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onImagesEncrypted(result);
    }

    @Override
    protected void onPreExecute() {
        gallery.loadingLayout.setVisibility(View.VISIBLE);
        gallery.loadingText.setVisibility(View.VISIBLE);
        gallery.loadingFiles.setVisibility(View.VISIBLE);
        super.onPreExecute();

    }

}
