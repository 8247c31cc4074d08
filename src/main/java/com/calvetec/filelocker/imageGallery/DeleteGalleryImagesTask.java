/*
 * Deletes the images in ImageSelectorActiGalleryG.toDelete from disk and from MediaStore off the
 * UI thread, with the gallery's loading views shown meanwhile. When done, it starts
 * RefreshGalleryTask and hides those views. toDelete must already hold the selection before
 * execute, as GalleryMultiChoiceListener arranges.
 */
package com.calvetec.filelocker.imageGallery;

import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteGalleryImagesTask extends AsyncTask<Void, Void, Void> {

    final ImageSelectorActiGalleryG gallery;

    DeleteGalleryImagesTask(ImageSelectorActiGalleryG gallery) {
        this.gallery = gallery;
    }

    protected Void deleteFiles(Void... params) {

        for (int i = 0; i < gallery.toDelete.size(); i++) {

            File file = new File(((MediaItem) gallery.toDelete.get(i)).path);

            // A file already missing from disk still has its MediaStore row removed, while a file
            // that exists but fails to delete keeps its row and so stays listed.
            if (file.exists()) {
                if (!file.delete()) continue;
            }

            gallery.getContentResolver().delete(

                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?",
                    new String[]{file.getPath()});
        }
        return null;
    }

    protected void onFilesDeleted(Void result) {
        Toast.makeText(gallery, "file deleted!!!", Toast.LENGTH_SHORT).show();
        gallery.adapter.notifyDataSetChanged();

        new RefreshGalleryTask(gallery).execute();
        gallery.loadingLayout.setVisibility(View.GONE);
        gallery.loadingText.setVisibility(View.GONE);
        gallery.loadingFiles.setVisibility(View.GONE);
        super.onPostExecute(result);

    }

    @Override
    protected Void doInBackground(Void... params) {
        return deleteFiles(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onFilesDeleted(result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before deleteFiles starts, so the loading views are up for the
        // whole loop.
        gallery.loadingLayout.setVisibility(View.VISIBLE);
        gallery.loadingText.setVisibility(View.VISIBLE);
        gallery.loadingFiles.setVisibility(View.VISIBLE);
        super.onPreExecute();

    }

}
