/*
 * Handles a tap on an image. It stores the position on the activity first and only then starts an
 * OpenImageTask, so the position is set before the task runs.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
	final ImageSelectorActi activity;

	ImageItemClickListener(ImageSelectorActi imgSelector) {
		this.activity = imgSelector;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.clickedPosition = position;

		OpenImageTask openImgTask = new OpenImageTask(activity);
		openImgTask.execute();
	}

}
