/*
 * Exports the queued vault images by decrypting each one into the selected folder under its
 * original name and extension. Only after all decrypts does a second pass delete each successful
 * source and its thumbnail row from thumbDatabase. The UI-thread finish then refreshes the grid,
 * closes the database, hides the loading views and reloads the images through VaultImageLoader.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;

import com.calvetec.filelocker.database.ThumbRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class ExportImageTask extends AsyncTask<Void, Void, Void> {
	final VaultActivity host;

	ExportImageTask(VaultActivity host) {
		this.host = host;
	}

	@Override
	protected Void doInBackground(Void... params) {
		boolean[] done = new boolean[host.imagePathsToExport.size()];
		for (int i = 0; i < host.imagePathsToExport.size(); i++) {
			String splitedString[] = host.imagePathsToExport.get(i).split("\\.");
			// For "photo.jpg.dat" this yields "photo", and splitedString[length-2] yields "jpg",
			// so the first candidate target is "photo.jpg".
			String fileName = new File(host.imagePathsToExport.get(i)).getName().replaceFirst("\\.[^.]*\\.[^.]*$", "");

			try {
				FileInputStream fis = new FileInputStream(host.imagePathsToExport.get(i));
				File file = new File(host.folderPaths[host.selectedFolderIndex] + File.separator + fileName + "."
						+ splitedString[splitedString.length - 2]);
				// Picks the first free name: "photo.jpg", then "photo(1).jpg", "photo(2).jpg" and
				// so on.
				for (int n = 1; file.exists(); n++)
					file = new File(host.folderPaths[host.selectedFolderIndex], fileName + "(" + n + ")." + splitedString[splitedString.length - 2]);
				FileOutputStream fos = new FileOutputStream(file.getPath());
				DesFileDecryptor fecryptor = new DesFileDecryptor();
				done[i] = fecryptor.decrypt(fis, fos);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < host.imagePathsToExport.size(); i++) {
			if (!done[i])
				continue;
			File encFile = new File(host.imagePathsToExport.get(i));

			if (encFile.exists()) {
				encFile.delete();
			}
			// The thumbnail row goes whenever decryption succeeded, even if the encrypted file had
			// already vanished. It relies on imageSelectedIndexes being in the same order as
			// imagePathsToExport.
			host.thumbDatabase.deleteThumb(new ThumbRecord(Integer.parseInt(host.imageIds.get(Integer.parseInt(host.imageSelectedIndexes
					.get(i))))));
		}

		return null;
	}

	protected void onPostExecute(Void v) {
		onExportFinished(v);
		super.onPostExecute(v);
	}

	protected void onExportFinished(Void v) {
		host.imageSelection.notifyDataSetChanged();
		// The database is closed only after the background pass has finished its deleteThumb
		// calls.
		host.thumbDatabase.closeDatabase();
		host.imageLoadingProgress.setVisibility(View.GONE);
		host.imageLoadingText.setVisibility(View.GONE);
		host.imageLoadingLayout.setVisibility(View.GONE);
		new VaultImageLoader(host).execute();
	}

	@Override
	protected void onPreExecute() {
		host.imageLoadingProgress.setVisibility(View.VISIBLE);
		host.imageLoadingText.setVisibility(View.VISIBLE);
		host.imageLoadingLayout.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}

}
