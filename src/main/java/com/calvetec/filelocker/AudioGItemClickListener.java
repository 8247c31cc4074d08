package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.calvetec.filelocker.imageGallery.MediaItem;

import java.io.File;

class AudioGItemClickListener implements AdapterView.OnItemClickListener {
	final AudiofilesG audiofiles;

	AudioGItemClickListener(AudiofilesG audiofiles) {
		this.audiofiles = audiofiles;
	}

	public void onItemClick(AdapterView<?> adView, View v, int pos, long row) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// Position pos indexes items directly, so items must hold the same order as the grid's
		// rows.
		MediaItem item = (MediaItem) this.audiofiles.items.get(pos);
		Uri uri = Uri.fromFile(new File(item.path));
		intent.setDataAndType(uri, "audio/*");
		this.audiofiles.startActivity(Intent.createChooser(intent,
				"Play audio via"));
	}
}
