package com.calvetec.filelocker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.calvetec.filelocker.imageGallery.MediaItem;

import java.io.File;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

	final Videofiles activity;

	VideoItemClickListener(Videofiles act) {
		activity = act;
	}
	 @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         Intent i = new Intent();
         i.setAction(android.content.Intent.ACTION_VIEW);
         // The tapped position is used directly as an index into activity.paths, whose elements
         // are MediaItem objects.
         File videoFile = new File(((MediaItem) activity.paths.get(position)).path);
         Uri uri = Uri.fromFile(videoFile);
         i.setDataAndType(uri, "video/*");
         activity.startActivity(Intent.createChooser(i,"Play video via"));
    }
}
