/*
 * Confirms the video send dialog. More than 4 selected paths, e.g. 5, shows a toast and keeps both
 * the dialog and the mode open. Up to 4 starts RestoreVideosTask, then closes the dialog and
 * finishes the mode.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.widget.Toast;

class VideoSendConfirmClickListener implements View.OnClickListener {
	final VideoChoiceListener owner;
	
	private final Dialog dialog;
	private final ActionMode mode;
	
	VideoSendConfirmClickListener(VideoChoiceListener owner, Dialog dialog, ActionMode mode){
		this.owner = owner;
		this.dialog = dialog;
		this.mode = mode;
	}
	
	@Override
	public void onClick(View view) {
		
		if(owner.owner.restoreVideoPaths.size()>4){
			Toast.makeText(owner.owner.activity, "Can't select more than 8 images!!", Toast.LENGTH_SHORT).show();
		}else{
			new RestoreVideosTask(owner.owner).execute();
			dialog.cancel();
			mode.finish();
		}
	}
}
