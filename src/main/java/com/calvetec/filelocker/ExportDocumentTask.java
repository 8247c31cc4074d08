/*
 * Decrypts every path in documentPathsToExport into the folder at
 * folderPaths[selectedFolderIndex], restoring each file's own extension. A second pass deletes
 * only the encrypted sources whose decryption succeeded. On the UI thread it refreshes the
 * document adapter, hides the loading views shown by onPreExecute and starts a VaultDocumentLoader
 * to rescan the vault.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ExportDocumentTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;

	ExportDocumentTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		boolean[] done = new boolean[host.documentPathsToExport.size()];
		for (int i = 0; i < host.documentPathsToExport.size(); i++) {
			String splitedString[] = host.documentPathsToExport.get(i).split("\\.");
			// With "notes.pdf.dat" the last two dot parts are stripped to give "notes", and
			// splitedString[length-2] supplies "pdf", so the output is "notes.pdf".
			String fileName = new File(host.documentPathsToExport.get(i)).getName().replaceFirst("\\.[^.]*\\.[^.]*$", "");
			System.out.println("Test " + fileName + splitedString[splitedString.length - 2]);

			try {
				FileInputStream fis = new FileInputStream(host.documentPathsToExport.get(i));
				File file = new File(host.folderPaths[host.selectedFolderIndex] + File.separator + fileName + "."
						+ splitedString[splitedString.length - 2]);
				// Avoids overwriting an existing export by numbering the name: "notes(1).pdf",
				// "notes(2).pdf" and so on.
				for (int n = 1; file.exists(); n++)
					file = new File(host.folderPaths[host.selectedFolderIndex], fileName + "(" + n + ")." + splitedString[splitedString.length - 2]);
				FileOutputStream fos = new FileOutputStream(file.getPath());
				DesFileDecryptor fecryptor = new DesFileDecryptor();
				// done[i] is set only here, so an open, naming or decrypt exception keeps that
				// source from being deleted below.
				done[i] = fecryptor.decrypt(fis, fos);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < host.documentPathsToExport.size(); i++) {
			if (!done[i])
				continue;
			File encFile = new File(host.documentPathsToExport.get(i));

			if (encFile.exists()) {
				encFile.delete();
			}
		}

		return null;
	}

	protected void onPostExecute(Void v) {
		onExportFinished(v);
		super.onPostExecute(v);
	}

	protected void onExportFinished(Void v) {
		host.documentAdapter.notifyDataSetChanged();
		host.documentLoadingProgress.setVisibility(View.GONE);
		host.documentLoadingLayout.setVisibility(View.GONE);
		host.documentLoadingText.setVisibility(View.GONE);
		new VaultDocumentLoader(host).execute();
	}

	@Override
	protected void onPreExecute() {
		host.documentLoadingProgress.setVisibility(View.VISIBLE);
		host.documentLoadingLayout.setVisibility(View.VISIBLE);
		host.documentLoadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
