package com.calvetec.filelocker;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.calvetec.filelocker.drawer.DrawerArrowDrawable;
import com.calvetec.filelocker.drawer.ActionBarDrawerToggle;

class MainDrawerToggle extends ActionBarDrawerToggle {

	final MainActivity activity;

	MainDrawerToggle(MainActivity mainActivity, Activity theActivity, DrawerLayout drawerLayout, DrawerArrowDrawable arrowDrawable, int openIcon, int closeIcon) {
		super(theActivity, drawerLayout, arrowDrawable, openIcon, closeIcon);
		activity = mainActivity;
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
