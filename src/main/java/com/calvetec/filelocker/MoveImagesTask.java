/*
 * Decrypts each selected vault image into the chosen destination folder on a background thread. It
 * then removes the encrypted copy and the thumbnail record only for images that decrypted
 * successfully. Afterwards it refreshes the image grid, closes the thumbnail database, hides the
 * progress views and starts LoadGuestImagesTask to reload. The destination is
 * owner.folderPaths[owner.selectedFolderIndex], so that index must be set before execute.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import com.calvetec.filelocker.database.ThumbRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class MoveImagesTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    MoveImagesTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // done[i] records whether image i decrypted; if an exception is thrown, it stays false and
        // that image's source file and thumbnail are kept.
        boolean[] done=new boolean[owner.selectedImagesToMove.size()];
        for(int i=0;i<owner.selectedImagesToMove.size();i++)
        {
            String[] parts=owner.selectedImagesToMove.get(i).split("\\.");

            // Strips the last two dot-suffixes from the file name, so cat.jpg.enc becomes cat,
            // while parts[parts.length-2] supplies jpg as the output extension.
            String photoname=new File(owner.selectedImagesToMove.get(i)).getName().replaceFirst("\\.[^.]*\\.[^.]*$", "");

            try {
                String finalPath;
                File fout;
                FileInputStream encryptedfileinputstream=new FileInputStream(owner.selectedImagesToMove.get(i));
                finalPath=owner.folderPaths[owner.selectedFolderIndex]+File.separator+photoname+"."+parts[parts.length-2];
                fout=new File(finalPath);
                // Avoids overwriting an existing file: if cat.jpg exists, it tries cat(1).jpg,
                // then cat(2).jpg, and so on until it finds a free name.
                for(int n=1;fout.exists();n++) fout=new File(owner.folderPaths[owner.selectedFolderIndex], photoname+"("+n+")."+parts[parts.length-2]);
                FileOutputStream fos=new FileOutputStream(fout.getPath());


                DesFileDecryptor des=new DesFileDecryptor();
                done[i]=des.decrypt(encryptedfileinputstream,fos);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        for(int i=0;i<owner.selectedImagesToMove.size();i++)
        {
            if(!done[i]) continue;
            File file = new File(owner.selectedImagesToMove.get(i));
            if(file.exists())
            {
                file.delete();
            }
            // As in the delete task, this relies on imageSelectedIndexes entry i pointing into
            // imageIds at the same image as selectedImagesToMove entry i.
            owner.thumbDatabase.deleteThumb(new ThumbRecord(Integer.parseInt(owner.imageIds.get(Integer.parseInt(owner.imageSelectedIndexes.get(i))))));

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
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
        owner.imageProgressLayout.setVisibility(View.VISIBLE);
        owner.imageProgressBar.setVisibility(View.VISIBLE);
        owner.imageProgressText.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
