/*
 * Closes the video send dialog and ends the video action mode without restoring anything;
 * finishing the mode runs onDestroyActionMode, which clears the grid selection.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class VideoSendCancelClickListener implements View.OnClickListener {
	final VideoChoiceListener owner;
	
	private final Dialog dialog;
	private final ActionMode mode;
	
	VideoSendCancelClickListener(VideoChoiceListener owner, Dialog dialog, ActionMode mode){
		this.owner = owner;
		this.dialog = dialog;
		this.mode = mode;
	}
	
	@Override
	public void onClick(View view) {
		dialog.cancel();
		mode.finish();
	}
}
