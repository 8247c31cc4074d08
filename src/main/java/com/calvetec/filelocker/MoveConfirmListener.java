/*
 * Handles the "yes" button of the move dialog. Each path in the activity's selectedPaths is copied
 * byte for byte into FileLocker/vault/images on external storage, and sources whose copy succeeded
 * are deleted. The dialog and action mode are closed afterwards. Success is tracked per index in
 * done, so a failed copy keeps its source file. All of this runs on the UI thread inside the
 * click.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.os.Environment;
import android.view.ActionMode;
import android.view.View;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class MoveConfirmListener implements View.OnClickListener {

	final MultiChoiceCallback callback;
	private final Dialog dialog;
	private final ActionMode actionMode;

	MoveConfirmListener(MultiChoiceCallback multiChoiceCallback, final Dialog dialog, final ActionMode actionMode) {
		this.callback = multiChoiceCallback;
		this.dialog = dialog;
		this.actionMode = actionMode;
	}

	public void onClick(View view) {
		boolean[] done = new boolean[callback.activity.selectedPaths.size()];
		for (int j = 0; j < callback.activity.selectedPaths.size(); j++) {

			String[] parts = callback.activity.selectedPaths.get(j).split("\\.");
			String path = callback.activity.selectedPaths.get(j);
			// The name is the text between the last "/" and the last ".". For
			// "/sdcard/DCIM/photo.jpg" that is "photo", and parts ends with "jpg".
			String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

			try {
				FileInputStream fileIn = new FileInputStream(callback.activity.selectedPaths.get(j));

				File vaultFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
						+ "FileLocker" + File.separator + "vault" + File.separator + "images" + File.separator + name
						+ "." + parts[parts.length - 1]);
				// On a name clash the loop tries numbered names: "photo.jpg", then "photo(1).jpg",
				// then "photo(2).jpg", and so on.
				for (int n = 1; vaultFile.exists(); n++)
					vaultFile = new File(vaultFile.getParent(), name + "(" + n + ")." + parts[parts.length - 1]);

				FileOutputStream fileOut = new FileOutputStream(vaultFile.getPath());
				try {
					done[j] = IoUtils.copyStream(fileIn, fileOut, null);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Both streams are closed whether or not the copy threw.
					IoUtils.closeSilently(fileIn);
					IoUtils.closeSilently(fileOut);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// delete the files that were copied
		for (int k = 0; k < callback.activity.selectedPaths.size(); k++) {
			if (!done[k])
				continue;

			File file = new File(callback.activity.selectedPaths.get(k));

			if (file.exists()) {
				file.delete();
			}
		}

		dialog.cancel();
		// Finishing the mode triggers onDestroyActionMode, which clears the checked items.
		actionMode.finish();
	}
}
