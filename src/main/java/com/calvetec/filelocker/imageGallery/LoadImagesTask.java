/*
 * Fills the ImageSelectorActiGallery grid. The background step runs queryImages to replace the
 * gallery's cursor. onPostExecute, on the UI thread, passes that cursor to showImages and hides
 * the spinner that onPreExecute showed. DeleteImagesTask and LockImagesTask run it again to
 * rebuild the grid.
 */
package com.calvetec.filelocker.imageGallery;

import android.os.AsyncTask;
import android.view.View;

class LoadImagesTask extends AsyncTask<Void, Void, Void> {

    final ImageSelectorActiGallery gallery;

    LoadImagesTask(ImageSelectorActiGallery gallery) {
        this.gallery = gallery;
    }

    protected Void loadCursor(Void... params) {
        gallery.queryImages();

        return null;
    }

    protected void onImagesLoaded(Void result) {
        gallery.showImages(gallery.cursor);
        gallery.loadingImages.setVisibility(View.GONE);
        super.onPostExecute(result);

    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadCursor(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onImagesLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        gallery.loadingImages.setVisibility(View.VISIBLE);
        super.onPreExecute();

    }

}
