package com.calvetec.filelocker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class facebookshare extends FragmentActivity {

    private MainFragment shareFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the manager has restored it, so adding
        // again would duplicate it.
        if (savedInstanceState == null) {
            // Add the fragment on initial activity setup
        	shareFragment = new MainFragment();
        	Bundle b=new Bundle();
        	Intent in=getIntent();
        	// Expects the sharequtonfacebk extra from ShareAppHelper; without extras getExtras
        	// returns null and the next line throws.
        	Bundle b1=in.getExtras();
        	String test=b1.getString("sharequtonfacebk");
        	b.putString("myString", test);
        	
        	shareFragment.setArguments(b);
        	
            getSupportFragmentManager()
            .beginTransaction()
            .add(android.R.id.content, shareFragment)
            .commit();
        } else {
            // Or set the fragment from restored state info
        	shareFragment = (MainFragment) getSupportFragmentManager()
            .findFragmentById(android.R.id.content);
        }
    }

}
