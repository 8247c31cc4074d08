package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class VideoGalleryItemClickListener implements AdapterView.OnItemClickListener {

	final VideofilesG owner;

	VideoGalleryItemClickListener(final VideofilesG parent) {

		owner = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// position indexes owner.paths, so that list must follow the grid's order.
		intent.setDataAndType((Uri.fromFile(new File(owner.paths.get(position).path))),
				"video/*");
		owner.startActivity(Intent.createChooser(intent, "Play video via"));

	}

}
