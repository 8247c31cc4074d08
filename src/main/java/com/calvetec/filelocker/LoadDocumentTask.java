/*
 * Scans the vault's document folder in the background and fills three parallel lists on the owner:
 * full paths, display names and original extensions. onPostExecute hands these lists to a
 * DocumentGridAdapter, enables multi-select on the grid, shows a count or an empty message and
 * hides the loading bar. Each run creates new lists, so entries from an earlier scan are dropped.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

class LoadDocumentTask extends AsyncTask<Void, Void, Void> {
    final VaultActivity2 owner;
    LoadDocumentTask(VaultActivity2 owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.documentPaths=new ArrayList<String>();
        owner.documentNames=new ArrayList<String>();
        owner.documentExtensions=new ArrayList<String>();

        File directory = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + File.separator
                + "FileLocker"
                + File.separator + "vault0"
                + File.separator + "document");
        File[] files = directory.listFiles();
        // A null listing, from a missing or unreadable folder, leaves all three lists empty rather
        // than null, and onPostExecute relies on that when it calls size().
        if (files != null) {
            for (int im = 0; im < files.length; im++) {
                String path = files[im].getPath();
                String[] parts=path.split("\\.");
                String docname=parts[0].substring(parts[0].lastIndexOf("/")+1,parts[0].length());
                owner.documentPaths.add(path);
                owner.documentNames.add(docname);
                // The extension is the second-to-last dot segment because stored names are
                // expected to carry one more suffix after it: report.pdf.enc splits into report,
                // pdf and enc, which gives the name report and the extension pdf.
                owner.documentExtensions.add(parts[parts.length-2]);
            }
            } else
                return null;
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // show document list
        owner.documentAdapter=new DocumentGridAdapter(owner.activity,owner.documentPaths);
        owner.documentAdapter.setFileData(owner.documentNames,owner.documentExtensions);
        owner.documentGrid.setAdapter(owner.documentAdapter);
        owner.documentGrid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);

        if(owner.documentPaths.size()>0)
        {
            owner.documentCountText.setText("Total Document: "+owner.documentPaths.size());
        }
        else {
            owner.documentCountText.setText("No document in Vault.");
        }

        // set the loading progress bar to invisible now
        owner.documentLoadingBar.setVisibility(View.GONE);
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        owner.documentLoadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
