package com.calvetec.filelocker;

import android.content.Context;

import com.calvetec.filelocker.drawer.ActionBarDelegate;

class MainActivityOverride extends ActionBarDelegate {

	final MainActivity activity;

	MainActivityOverride(MainActivity a, Context c) {
		super(c);
		activity = a;
	}

	@Override
	public boolean isMirrored() {
		return false;
	}
}
