/*
 * A DrawerArrowDrawable for the main activity whose isMirrored always returns false, so it never
 * reports itself as mirrored.
 */
package com.calvetec.filelocker;

import android.content.Context;

import com.calvetec.filelocker.drawer.DrawerArrowDrawable;

class MainActivityOverride extends DrawerArrowDrawable {

	final MainActivity activity;

	MainActivityOverride(MainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public boolean isMirrored() {
		return false;
	}
}
