/*
 * Closes the image send dialog and ends the image action mode without exporting; finishing the
 * mode runs onDestroyActionMode, which clears the grid selection.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

class SendCancelClickListener implements View.OnClickListener {
	final ImageChoiceListener owner;
	
	private final Dialog dialog;
	private final ActionMode mode;
	
	SendCancelClickListener(ImageChoiceListener owner, Dialog dialog, ActionMode mode){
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
