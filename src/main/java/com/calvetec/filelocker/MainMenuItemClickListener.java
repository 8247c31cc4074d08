/*
 * Handles the main activity's popup menu. Rate us opens the store listing, disclaimer and help
 * start their activities, and about us shows a title-less dialog.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.Window;
import android.widget.PopupMenu;

class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

	final MainActivity activity;

	MainMenuItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// The intent variable declared in the first case is reused by the later cases, because a
		// switch body is one scope.
		switch (item.getItemId()) {
		case R.id.rateus:  
			Intent intent = new Intent(
				Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calvetec.filelocker&hl=en"));
			activity.startActivity(intent);
			break;
		case R.id.disclaimer:
			intent = new Intent(activity.getApplicationContext(), Disclaimer.class);	    	    					    
			activity.startActivity(intent);break;
		case R.id.aboutus:  
			Dialog d= new Dialog(activity);
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			d.setContentView(R.layout.abutusdailog);
			d.show();
			break;
		case R.id.help:
			intent = new Intent(activity.getApplicationContext(), Help.class);	    	    					    
			activity.startActivity(intent);
			break;
		}	       
		// True is returned for every item, including ids not listed, so the click always counts as
		// handled.
		return true;
	}
}
