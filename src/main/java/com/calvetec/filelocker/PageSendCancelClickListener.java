package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

/**
 * No button of the "send out of vault" dialog on the audio, document and other pages.
 */
class PageSendCancelClickListener implements View.OnClickListener {
	private final Dialog dialog;
	private final ActionMode mode;
	
	PageSendCancelClickListener(Dialog dialog, ActionMode mode){
		this.dialog = dialog;
		this.mode = mode;
	}
	
	@Override
	public void onClick(View view) {
		// Ending the mode also clears the page selection through onDestroyActionMode.
		dialog.cancel();
		mode.finish();
	}
}
