/*
 * Opens the long-pressed gallery item in an external viewer for video content.
 */
package com.calvetec.filelocker.imageGallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class VideoLongClickListener implements AdapterView.OnItemLongClickListener{
	
	final GalleryFragment fragment;
	VideoLongClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int pos, long id) {

                ImageAdapter adapter = (ImageAdapter) parent.getAdapter();
                MediaItem item = adapter.getMediaItem(pos);
                
                File file = new File(item.path);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "video/*");
                fragment.startActivity(intent);
		// Returning false leaves the long press unconsumed, so the list's normal click handling
		// may still run.
		return false;
	}

}
