package com.calvetec.filelocker;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.calvetec.filelocker.drawer.DrawerArrowDrawable;
import com.calvetec.filelocker.drawer.ActionBarDrawerToggle;

class MainDrawerToggle extends ActionBarDrawerToggle {

	final MainActivity activity;

	MainDrawerToggle(MainActivity a, Activity theActivity, DrawerLayout drawerLayout, DrawerArrowDrawable actionBarOverload, int openIcon, int closeIcon) {
		super(theActivity, drawerLayout, actionBarOverload, openIcon, closeIcon);
		activity = a;
	}

	/** Called when a drawer has settled in a completely closed state. */
	public void onDrawerClosed(View view) {
		super.onDrawerClosed(view);
		activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

	/** Called when a drawer has settled in a completely open state. */
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}
}
