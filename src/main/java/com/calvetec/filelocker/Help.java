/*
 * Shows help text in an expandable list fed by HelpExpandableAdapter, under an action bar whose
 * home icon acts as back. When "togglepasskey" is on, onPause stores lifecycle 1, onStop stores 2
 * unless the configuration is changing, and onResume opens Passkey after a stop unless
 * "lifecycleboolmain" is true. Back and home set that flag. The mode 0 passed to
 * getSharedPreferences is MODE_PRIVATE.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

public class Help extends Activity{
	
	private ExpandableListView helpList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		getActionBar().setHomeButtonEnabled(true);
		/* Setting background drawable */
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.topbar)); 

        /* Setting logo icon */
        getActionBar().setIcon(getResources().getDrawable(R.drawable.back_arrow));
		
		helpList = (ExpandableListView)findViewById(R.id.expandableListView);
		
        // The adapter gets the application context, not this activity.
        helpList.setAdapter(new HelpExpandableAdapter(getApplicationContext()));
	
	}
	public boolean onCreateOptionsMenu(Menu menu) {
		// blank_menu is inflated, and the home icon is the only selection handled below.
		getMenuInflater().inflate(R.menu.blank_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			getSharedPreferences("PREFERENCE", 0).edit()
					.putBoolean("lifecycleboolmain", true).commit();
			finish();
			break;
		}
		// True is returned for every item, so any selection counts as handled.
		return true;
	}

	@Override
	protected void onDestroy() {
		
		// lifecycle is set back to 1 only when the activity is closing for good, not when it is
		// destroyed to be recreated.
		if(getSharedPreferences("PREFERENCE",0).getBoolean("togglepasskey", false) && isFinishing())
			getSharedPreferences("PREFERENCE", 0).edit().putInt("lifecycle", 1).commit();
		
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		// A pause alone leaves 1, which does not trigger the passkey on the next resume.
		if(getSharedPreferences("PREFERENCE",0).getBoolean("togglepasskey", false))
			getSharedPreferences("PREFERENCE", 0).edit().putInt("lifecycle", 1).commit();
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		// During a rotation the value stays as onPause left it, so the recreated screen does not
		// prompt.
		if(getSharedPreferences("PREFERENCE",0).getBoolean("togglepasskey", false) && !isChangingConfigurations())
			getSharedPreferences("PREFERENCE", 0).edit().putInt("lifecycle", 2).commit();
		super.onStop();
	}

	@Override
	protected void onResume() {
		System.out.println("Audiofiles onResume");
		if(getSharedPreferences("PREFERENCE",0).getBoolean("togglepasskey", false)){
			int lifecyclecheck=getSharedPreferences("PREFERENCE",0).getInt("lifecycle", 0);
			boolean lifecycleboolcheck=getSharedPreferences("PREFERENCE",0).getBoolean("lifecycleboolmain", false);
			// 2 means the last pause was followed by a stop. A true "lifecycleboolmain", set on
			// back or home, skips the prompt.
			if(lifecyclecheck==2 && !lifecycleboolcheck){
				Intent intent=new Intent(getApplicationContext(),Passkey.class);
				startActivity(intent);
			}
		}
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		SharedPreferences preferences = getSharedPreferences("PREFERENCE",0);
		Editor editor = preferences.edit();
		// Stored before super.onBackPressed finishes the activity and the pause, stop and destroy
		// callbacks run.
		editor.putBoolean("lifecycleboolmain", true);
		editor.commit();
		
		super.onBackPressed();
	}

	

}
