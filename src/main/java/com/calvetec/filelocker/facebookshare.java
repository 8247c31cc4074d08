/*
 * Hosts a MainFragment in the content area and passes it the message that ShareAppHelper puts
 * under sharequtonfacebk, stored as myString in the fragment's arguments.
 */
package com.calvetec.filelocker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class facebookshare extends FragmentActivity {

    private MainFragment shareFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager has already restored the fragment, so it is looked up
        // instead of being added a second time.
        if (savedInstanceState == null) {
            // Add the fragment on initial activity setup
        	shareFragment = new MainFragment();
        	Bundle args=new Bundle();
        	Intent intent=getIntent();
        	// getExtras returns null when the intent carries no extras, so this activity must be
        	// launched with the message extra.
        	Bundle extras=intent.getExtras();
        	String quote=extras.getString("sharequtonfacebk");
        	args.putString("myString", quote);
        	
        	shareFragment.setArguments(args);
        	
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
