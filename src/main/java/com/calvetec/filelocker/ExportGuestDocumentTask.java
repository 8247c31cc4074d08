/*
 * Moves the selected guest documents out of the vault. Each file in selectedDocumentsToMove is
 * decrypted with DesFileDecryptor into folderPaths[selectedFolderIndex]. Only sources whose
 * decryption reported success are deleted, in a second pass after every export has been tried. The
 * progress views show during the work, then LoadDocumentTask reloads the grid.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ExportGuestDocumentTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    ExportGuestDocumentTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // done[i] starts false, so a document whose export throws keeps its encrypted source.
        boolean[] done=new boolean[owner.selectedDocumentsToMove.size()];
        for(int i=0;i<owner.selectedDocumentsToMove.size();i++)
        {
            String[] parts=owner.selectedDocumentsToMove.get(i).split("\\.");

            // Stored names carry two extensions. The regex strips the last two, and
            // parts[length-2] recovers the first: for "report.pdf.x" the name is "report" and the
            // extension is "pdf".
            String documentName=new File(owner.selectedDocumentsToMove.get(i)).getName().replaceFirst("\\.[^.]*\\.[^.]*$", "");
            System.out.println("Test "+documentName+parts[parts.length-2]);

            try {
                String finalPath;
                File fout;
                FileInputStream encryptedfileinputstream=new FileInputStream(owner.selectedDocumentsToMove.get(i));
                finalPath=owner.folderPaths[owner.selectedFolderIndex]+File.separator+documentName+"."+parts[parts.length-2];
                fout=new File(finalPath);
                // While the target exists, a counter goes before the extension, trying
                // report(1).pdf, then report(2).pdf, until a free name is found.
                for(int n=1;fout.exists();n++) fout=new File(owner.folderPaths[owner.selectedFolderIndex], documentName+"("+n+")."+parts[parts.length-2]);
                FileOutputStream fos=new FileOutputStream(fout.getPath());


                DesFileDecryptor des=new DesFileDecryptor();
                done[i]=des.decrypt(encryptedfileinputstream,fos);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        // Deletion runs as a separate pass, so a source is removed only when its own decrypt
        // returned true.
        for(int i=0;i<owner.selectedDocumentsToMove.size();i++)
        {
            if(!done[i]) continue;
            File file = new File(owner.selectedDocumentsToMove.get(i));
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

        owner.documentAdapter.notifyDataSetChanged();
        owner.documentProgressLayout.setVisibility(View.GONE);
        owner.documentProgressBar.setVisibility(View.GONE);
        owner.documentProgressText.setVisibility(View.GONE);
        new LoadDocumentTask(owner).execute();
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // show progress here
        owner.documentProgressLayout.setVisibility(View.VISIBLE);
        owner.documentProgressBar.setVisibility(View.VISIBLE);
        owner.documentProgressText.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
