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
		for (int j = 0; j < callback.activity.selectedPaths.size(); j++) {

			String[] emp = callback.activity.selectedPaths.get(j).split("\\.");
			String ipath = emp[0];
			String name = ipath.substring(ipath.lastIndexOf("/") + 1, ipath.length());

			try {
				FileInputStream fileIn = new FileInputStream(callback.activity.selectedPaths.get(j));

				File fileEn = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
						+ "FileLocker" + File.separator + "vault" + File.separator + "images" + File.separator + name
						+ "." + emp[emp.length - 1]);

				FileOutputStream fileOut = new FileOutputStream(fileEn.getPath());
				try {
					IoUtils.copyStream(fileIn, fileOut, null);
				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// delete files
		for (int k = 0; k < callback.activity.selectedPaths.size(); k++) {

			File file = new File(callback.activity.selectedPaths.get(k));

			if (file.exists()) {
				boolean de = file.delete();
			}
		}

		dialog.cancel();
		actionMode.finish();
	}
}
