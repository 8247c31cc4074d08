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
	protected Void doInBackground(Void... arg0) {
		for (int i = 0; i < host.documentPathsToExport.size(); i++) {
			String splitedString[] = host.documentPathsToExport.get(i).split("\\.");
			String fileName = splitedString[0].substring(splitedString[0].lastIndexOf("/") + 1, splitedString[0].length());
			System.out.println("Test " + fileName + splitedString[splitedString.length - 2]);

			try {
				FileInputStream fis = new FileInputStream(host.documentPathsToExport.get(i));
				File file = new File(host.folderPaths[host.selectedFolderIndex] + File.separator + fileName + "."
						+ splitedString[splitedString.length - 2]);
				FileOutputStream fos = new FileOutputStream(file.getPath());
				DesFileDecryptor fecryptor = new DesFileDecryptor();
				fecryptor.decrypt(fis, fos);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < host.documentPathsToExport.size(); i++) {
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
		VaultDocumentLoader vaultDocumentLoader = new VaultDocumentLoader(host);
		vaultDocumentLoader.execute();
	}

	@Override
	protected void onPreExecute() {
		host.documentLoadingProgress.setVisibility(View.VISIBLE);
		host.documentLoadingLayout.setVisibility(View.VISIBLE);
		host.documentLoadingText.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
