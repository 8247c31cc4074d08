/*
 * Deletes the selected vault images on a background thread and removes each one's thumbnail
 * record, showing the shared image progress views while it runs. When it finishes, it closes the
 * thumbnail database, hides the progress views and starts LoadGuestImagesTask to reload the image
 * list.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.calvetec.filelocker.database.ThumbRecord;

import java.io.File;

class DeleteImagesTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    DeleteImagesTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Assumes imagesToDelete and imageSelectedIndexes are parallel lists: entry i of
        // imageSelectedIndexes gives the position in imageIds of the thumbnail for path i.
        for (int i = 0; i < owner.imagesToDelete.size(); i++) {
            File file = new File(owner.imagesToDelete.get(i));
            if (file.exists()) {
                // A file that exists but fails to delete keeps its thumbnail record, while a file
                // that is already gone still has its record removed.
                if (!file.delete()) continue;
            }
            owner.thumbDatabase.deleteThumb(new ThumbRecord(Integer.parseInt(owner.imageIds.get(Integer.parseInt(owner.imageSelectedIndexes.get(i))))));

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // do your refreshing and notify update here

        Toast.makeText(owner.activity, "file deleted!!!", Toast.LENGTH_SHORT).show();
        owner.imageController.notifyDataSetChanged();
        owner.thumbDatabase.close();
        owner.imageProgressLayout.setVisibility(View.GONE);
        owner.imageProgressBar.setVisibility(View.GONE);
        owner.imageProgressText.setVisibility(View.GONE);
        new LoadGuestImagesTask(owner).execute();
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
