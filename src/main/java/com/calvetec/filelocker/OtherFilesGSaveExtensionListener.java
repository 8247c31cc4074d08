/*
 * Saves the typed extension and reloads the grid with it. An empty field only shows a toast.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class OtherFilesGSaveExtensionListener implements OnClickListener {
	
	final OtherFilesG owner;
	
	OtherFilesGSaveExtensionListener (OtherFilesG owner)
	{
		this.owner= owner;
	}

	@Override
	public void onClick(View v) {
		
		if(owner.searchText.getText().toString().length() > 0)
    	{
    		   String inputString = owner.searchText.getText().toString();
    		   
    		   // Dots and all whitespace are removed. For example, " .p df " becomes "pdf".
    		   String withoutDots =inputString.replaceAll("\\.", "");
    		   String extension = withoutDots.replaceAll("\\s+", "");
    		   SharedPreferences pref = owner.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
    			// commit() writes the value before the load task starts, and that task's
    			// onPreExecute reads it back.
    			pref.edit().putString("extension",extension).commit();
    			new  LoadOtherFilesGTask(owner).execute();
    		
    
    	}
    	else
    	 {
    		 Toast.makeText(owner.getApplicationContext(), "Please enter file extension!!",Toast.LENGTH_SHORT).show();
    	 }
}


}
