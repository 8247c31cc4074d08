/*
 * Routes taps on the main drawer's list to a screen chosen by both the tapped position and the
 * activity's displayMode. Positions 0 to 4 pick Audiofiles, Videofiles, Documentfiles,
 * ImageSelectorActiGallery or OtherFiles. displayMode 10 or 20 opens that class, and 30 opens its
 * G-suffixed variant. Every handled position then closes the drawers.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvetec.filelocker.imageGallery.ImageSelectorActiGallery;
import com.calvetec.filelocker.imageGallery.ImageSelectorActiGalleryG;

class MainDrawerItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	MainDrawerItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions above 4 match no case, so nothing starts and the drawer stays open.
		switch(position){        	  
		case 0:
			// Modes 10 and 20 start the same class. The three checks are separate ifs, but their
			// values exclude each other, so at most one activity starts per tap.
			if (activity.displayMode == 10) {
				Intent intent = new Intent(activity.getApplicationContext(), Audiofiles.class); 
				activity.startActivity(intent);
			}
			if (activity.displayMode == 20) {
				Intent intent = new Intent(activity.getApplicationContext(), Audiofiles.class);	    	    					    
				activity.startActivity(intent);
			}
			// Mode 30 chooses the G variant here and in each of the other cases.
			if (activity.displayMode == 30) {
				Intent intent = new Intent(activity.getApplicationContext(), AudiofilesG.class);	    	    					    
				activity.startActivity(intent);
			}
			// The drawers close even when displayMode is none of 10, 20 or 30 and no activity was
			// started.
			activity.drawerLayout.closeDrawers();
			break;	          
		case 1:
			if (activity.displayMode == 10) {
				Intent intent = new Intent(activity.getApplicationContext(), Videofiles.class); 
				activity.startActivity(intent);
			}
			if (activity.displayMode == 20) {
				Intent intent = new Intent(activity.getApplicationContext(), Videofiles.class);	    	    					    
				activity.startActivity(intent);
			}
			if (activity.displayMode == 30) {
				Intent intent = new Intent(activity.getApplicationContext(), VideofilesG.class);	    	    					    
				activity.startActivity(intent);
			}
			activity.drawerLayout.closeDrawers();
			break;             
		case 2:
			if (activity.displayMode == 10) {
				Intent intent = new Intent(activity.getApplicationContext(), Documentfiles.class); 
				activity.startActivity(intent);
			}
			if (activity.displayMode == 20) {
				Intent intent = new Intent(activity.getApplicationContext(), Documentfiles.class);	    	    					    
				activity.startActivity(intent);
			}
			if (activity.displayMode == 30) {
				Intent intent = new Intent(activity.getApplicationContext(), DocumentfilesG.class);	    	    					    
				activity.startActivity(intent);
			}
			activity.drawerLayout.closeDrawers();
			break;		  
		// Position 3 opens the gallery classes from the imageGallery package rather than a class
		// in this package.
		case 3:
			if (activity.displayMode == 10) {
				Intent intent = new Intent(activity.getApplicationContext(), ImageSelectorActiGallery.class);	    	    					    
				activity.startActivity(intent);
			}
			if (activity.displayMode == 20) {
				Intent intent = new Intent(activity.getApplicationContext(), ImageSelectorActiGallery.class);	    	    					    
				activity.startActivity(intent);
			}
			if (activity.displayMode == 30) {
				Intent intent = new Intent(activity.getApplicationContext(), ImageSelectorActiGalleryG.class);	    	    					    
				activity.startActivity(intent);
			}
			activity.drawerLayout.closeDrawers();
			break;	
		case 4:
			if (activity.displayMode == 10) {
				Intent intent = new Intent(activity.getApplicationContext(), OtherFiles.class); 
				activity.startActivity(intent);
			}
			if (activity.displayMode == 20) {
				Intent intent = new Intent(activity.getApplicationContext(), OtherFiles.class);	    	    					    
				activity.startActivity(intent);
			}
			if (activity.displayMode == 30) {
				Intent intent = new Intent(activity.getApplicationContext(), OtherFilesG.class);	    	    					    
				activity.startActivity(intent);
			}
			activity.drawerLayout.closeDrawers();
			break;	
		}	   
	}
}
