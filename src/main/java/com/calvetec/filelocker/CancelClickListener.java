/*
 * Cancels the dialog it was built with on click; cancel, unlike dismiss, also fires that dialog's
 * cancel listener.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    private final Dialog dialog;
	final MainActivity activity;

	CancelClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.cancel();							    		                      	
    }
}
