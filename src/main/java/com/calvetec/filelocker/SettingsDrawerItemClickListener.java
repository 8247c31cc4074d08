/*
 * Routes taps on the settings drawer list. Position 0 opens Settings or SettingsG depending on
 * displayMode, 1 opens Suggestion, and 2 opens Help. Each handled tap closes the drawers.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SettingsDrawerItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	SettingsDrawerItemClickListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (position) {
		case 0:
			// Modes 10 and 20 both open Settings and 30 opens SettingsG. Any other mode starts
			// nothing but still closes the drawers.
			if (activity.displayMode == 10) {
				Intent intent = new Intent(activity.getApplicationContext(), Settings.class);
				activity.startActivity(intent);
			}
			if (activity.displayMode == 20) {
				Intent intent = new Intent(activity.getApplicationContext(), Settings.class);
				activity.startActivity(intent);
			}
			if (activity.displayMode == 30) {
				Intent intent = new Intent(activity.getApplicationContext(), SettingsG.class);
				activity.startActivity(intent);
			}
			activity.drawerLayout.closeDrawers();
			break;
		// Suggestion and Help ignore displayMode. Positions above 2 match no case, so nothing
		// starts and the drawer stays open.
		case 1:
			Intent intent = new Intent(activity.getApplicationContext(), Suggestion.class);	    	    					    
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawers();
			break;
		case 2:
			intent = new Intent(activity.getApplicationContext(), Help.class);	    	    					    
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawers();
			break; 	
		}	  	
	}
}
