package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import com.calvetec.filelocker.imageGallery.MediaItem;

import java.io.File;

/**
 * Listener for opening documents in other apps
 *
 */
class OpenFileItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Opens a tapped document through an app chooser.
	 */
	final Documentfiles documentFiles;

	OpenFileItemClickListener(Documentfiles documentFiles) {
		this.documentFiles = documentFiles;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Let the user pick an app to open the document as its extension's type, else as text

		Intent textIntent = new Intent();
		textIntent.setAction(android.content.Intent.ACTION_VIEW);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension((String) documentFiles.extensions.get(position));
		textIntent.setDataAndType(
				Uri.fromFile(new File(
						((MediaItem) documentFiles.fileItems.get(position)).path)), type != null ? type : "text/*");
		documentFiles.startActivity(Intent.createChooser(textIntent,
				"Open file via"));
	}

}
