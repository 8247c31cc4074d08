/*
 * Opens a tapped document in another app through a chooser. It uses a file Uri and a MIME type
 * looked up from the extension stored at the same position.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import java.io.File;

class FileOpenItemClickListener implements AdapterView.OnItemClickListener {
	final DocumentfilesG files;

	FileOpenItemClickListener(DocumentfilesG docfiles) {
		this.files = docfiles;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		File file = new File(files.fileItems.get(position).path);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension((String) files.extensions.get(position));
		intent.setDataAndType(Uri.fromFile(file), type != null ? type : "text/*");
		files.startActivity(Intent.createChooser(intent, "Open file via"));
	}
}
