package com.calvetec.filelocker.drawer;

import android.app.Activity;
import android.os.Build;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.calvetec.filelocker.R;

/**
 * Drawer toggle that shows a {@link DrawerArrowDrawable} as the action bar's up indicator and moves
 * it with the drawer.
 */
public class ActionBarDrawerToggle extends android.support.v4.app.ActionBarDrawerToggle {

	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final DrawerArrowDrawable drawerImage;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
			DrawerArrowDrawable drawerImage, int openDescRes, int closeDescRes) {
		super(activity, drawerLayout, R.drawable.ic_drawer, openDescRes, closeDescRes);
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.drawerImage = drawerImage;
	}

	/** Also called by onConfigurationChanged. */
	@Override
	public void syncState() {
		super.syncState();
		drawerImage.setProgress(drawerLayout.isDrawerOpen(GravityCompat.START) ? 1f : 0f);
		// setHomeAsUpIndicator is API 18; older bars keep the ic_drawer indicator of the superclass.
		if (Build.VERSION.SDK_INT >= 18)
			activity.getActionBar().setHomeAsUpIndicator(drawerImage);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		super.onDrawerSlide(drawerView, slideOffset);
		drawerImage.setProgress(slideOffset);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		drawerImage.setProgress(1f);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		drawerImage.setProgress(0f);
	}
}
