package com.calvetec.filelocker;

import android.content.Context;

import com.calvetec.filelocker.drawer.DrawerArrowDrawable;

class MainActivityOverride extends DrawerArrowDrawable {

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
