/*
 * Confirms the image send dialog. More than 8 selected paths shows a toast and leaves both the
 * dialog and the mode open. 8 or fewer starts ExportImageTask, then closes the dialog and finishes
 * the mode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

class SendConfirmClickListener implements View.OnClickListener {
	final ImageChoiceListener owner;
	
	private final Dialog dialog;
	private final ActionMode mode;
	
	SendConfirmClickListener(ImageChoiceListener owner, Dialog dialog, ActionMode mode){
		this.owner = owner;
		this.dialog = dialog;
		this.mode = mode;
	}
	
	@Override
	public void onClick(View view) {
		
		if(owner.owner.imagePathsToExport.size()>8){
			Toast.makeText(owner.owner.activity, "Can't select more than 8 images!!", Toast.LENGTH_SHORT).show();
		}else{
			new ExportImageTask(owner.owner).execute();
			dialog.cancel();
			mode.finish();
		}
	}
}
