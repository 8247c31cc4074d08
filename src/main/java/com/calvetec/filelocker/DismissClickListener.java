package com.calvetec.filelocker;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final MainActivity activity;

	DismissClickListener(MainActivity a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
