/*
 * Moves the selected guest audio files out of the vault by decrypting each one into the folder
 * chosen from folderPaths. An encrypted source is deleted only after its own decryption reports
 * success. The progress views stay visible for the whole run, and afterwards LoadAudioTask reloads
 * the audio list.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class MoveAudioTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    MoveAudioTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Entries start false, so a file whose copy threw an exception keeps its encrypted source.
        boolean[] done=new boolean[owner.selectedAudioToMove.size()];
        for(int i=0;i<owner.selectedAudioToMove.size();i++)
        {
            String[] parts=owner.selectedAudioToMove.get(i).split("\\.");

            // Strips the last two suffixes: song.mp3.enc gives song, and parts[parts.length-2]
            // gives mp3 as the restored extension.
            String audioName=new File(owner.selectedAudioToMove.get(i)).getName().replaceFirst("\\.[^.]*\\.[^.]*$", "");

            try {
                String finalPath;
                File fout;
                FileInputStream encryptedfileinputstream=new FileInputStream(owner.selectedAudioToMove.get(i));
                // The first candidate uses the unnumbered name in the chosen destination folder.
                finalPath=owner.folderPaths[owner.selectedFolderIndex]+File.separator+audioName+"."+parts[parts.length-2];
                fout=new File(finalPath);
                // Never overwrites: if song.mp3 exists it tries song(1).mp3, then song(2).mp3,
                // until it finds a free name.
                for(int n=1;fout.exists();n++) fout=new File(owner.folderPaths[owner.selectedFolderIndex], audioName+"("+n+")."+parts[parts.length-2]);
                FileOutputStream fos=new FileOutputStream(fout.getPath());


                DesFileDecryptor des=new DesFileDecryptor();
                done[i]=des.decrypt(encryptedfileinputstream,fos);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        for(int i=0;i<owner.selectedAudioToMove.size();i++)
        {
            if(!done[i]) continue;
            File file = new File(owner.selectedAudioToMove.get(i));
            if(file.exists())
            {
                file.delete();
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // do your refreshing and notify update here

        owner.audioAdapter.notifyDataSetChanged();
        owner.audioProgressLayout.setVisibility(View.GONE);
        owner.audioProgressText.setVisibility(View.GONE);
        owner.audioProgressBar.setVisibility(View.GONE);
        new LoadAudioTask(owner).execute();
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // do  progress here
        owner.audioProgressLayout.setVisibility(View.VISIBLE);
        owner.audioProgressText.setVisibility(View.VISIBLE);
        owner.audioProgressBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
