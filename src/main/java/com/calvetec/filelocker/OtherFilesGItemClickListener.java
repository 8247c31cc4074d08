package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Opens a tapped file of OtherFilesG through an app chooser. The type is unknown, so any app may
 * offer itself.
 */
class OtherFilesGItemClickListener implements AdapterView.OnItemClickListener {
	final OtherFilesG owner;

	OtherFilesGItemClickListener(OtherFilesG owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		File file = new File(owner.filePaths.get(position));
		intent.setDataAndType(Uri.fromFile(file), "*/*");
		owner.startActivity(Intent.createChooser(intent, "Open file via"));
	}
}
