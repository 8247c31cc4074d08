package com.calvetec.filelocker;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.ActionMode;
import android.view.View;

/**
 * Yes button of the "send out of vault" dialog on the audio, document and other pages. It starts
 * the page's move task, then closes the dialog and the mode. The task reads the selected paths and
 * folder from the adapter only when it runs.
 */
class PageSendConfirmClickListener implements View.OnClickListener {
	private final AsyncTask<Void, Void, Void> task;
	
	private final Dialog dialog;
	private final ActionMode mode;
	
	PageSendConfirmClickListener(AsyncTask<Void, Void, Void> task, Dialog dialog, ActionMode mode){
		this.task = task;
		this.dialog = dialog;
		this.mode = mode;
	}
	
	@Override
	public void onClick(View view) {
		task.execute();
		dialog.cancel();
		mode.finish();
	}
}
