/*
 * Handles "yes" on the lock confirmation dialog. It reaches the activity through the action
 * callback and starts LockOtherFilesTask on its filesToLock, unless more than eight files are
 * selected.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class OtherFilesMoveConfirmListener implements OnClickListener {
	
	final OtherFilesActionCallback owner;
	private final Dialog dialog;
	private final ActionMode mode;
	
	OtherFilesMoveConfirmListener(OtherFilesActionCallback owner, Dialog dialog, ActionMode mode)
	{
		this.owner= owner;
		this.dialog = dialog;
		this.mode=mode;
	}

	@Override
	public void onClick(View view) 
	{
		// With 9 files the toast shows and both the dialog and the mode stay open. With 8 or fewer
		// the lock task runs.
		if(owner.owner.filesToLock.size() > 8)
    		Toast.makeText(owner.owner.getApplicationContext(), "Can't select more than 8 files!!",Toast.LENGTH_SHORT).show();
    	else
    	{
    		// The task is started before the mode finishes, so it reads filesToLock before the
    		// selection is cleared.
    		new LockOtherFilesTask(owner.owner).execute();
    		dialog.cancel();
    		mode.finish();
    	}
		
	}

}
