package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    private final Dialog dialog;
	final MainActivity activity;

	CancelClickListener(MainActivity a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void onClick(final View v) {
		dialog.cancel();							    		                      	
    }
}
