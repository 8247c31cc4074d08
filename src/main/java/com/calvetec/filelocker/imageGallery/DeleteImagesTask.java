/*
 * Deletes the images in ImageSelectorActiGallery.toDelete from disk and from MediaStore off the UI
 * thread, with the loading views shown meanwhile. Afterwards it runs LoadImagesTask, which queries
 * MediaStore again and builds a new adapter, so the removed rows drop out of the grid.
 */
package com.calvetec.filelocker.imageGallery;

import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteImagesTask extends AsyncTask<Void, Void, Void> {

    final ImageSelectorActiGallery gallery;

    DeleteImagesTask(ImageSelectorActiGallery gallery) {
        this.gallery = gallery;
    }

    protected Void deleteFiles(Void... params) {

        for (int i = 0; i < gallery.toDelete.size(); i++) {

            File file = new File(((MediaItem) gallery.toDelete.get(i)).path);

            // A file already gone from disk still loses its MediaStore row, while a file whose
            // delete fails keeps its row and remains in the reloaded grid.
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

        new LoadImagesTask(gallery).execute();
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
        // Called on the UI thread before the background loop, so the loading views cover the whole
        // deletion.
        gallery.loadingLayout.setVisibility(View.VISIBLE);
        gallery.loadingText.setVisibility(View.VISIBLE);
        gallery.loadingFiles.setVisibility(View.VISIBLE);
        super.onPreExecute();

    }

}
