/*
 * Rebuilds the owner's grid of files that match the saved extension. onPreExecute shows the
 * loading view and reads the extension from preferences. doInBackground fills filePaths, plus
 * fileNames and fileExtensions, which line up with it by index. onPostExecute wraps these lists in
 * a new adapter and turns on modal multi-select.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;


import java.util.ArrayList;

class LoadOtherFilesTask extends  AsyncTask<Void, Integer, Void> {

	
	final OtherFiles owner;
	
	LoadOtherFilesTask (OtherFiles owner)
	{
		this.owner= owner;
	}
	
    @Override
    protected void onPreExecute()
    {
    	owner.loadingView.setVisibility(View.VISIBLE);
  
		// The extension must be read here, before doInBackground starts, because the
		// save-extension listener commits it just before it starts this task.
		SharedPreferences pref = owner.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		owner.extension= pref.getString("extension"," ");
		super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0)
    {
            
         
        //****  task to be executed in background ***\\
            
        	owner.fileNames = new ArrayList<String>();
        	// Fresh lists are made on each run, so entries from an earlier extension never carry
        	// over.
        	owner.fileExtensions = new ArrayList<String>();
        	
        	// listFilesByExtension is handed the extension read in onPreExecute. Its result
        	// becomes the path list that the names and extensions follow.
        	owner.filePaths = owner.listFilesByExtension(owner.extension);
   	
        	if(owner.filePaths.size() > 0)
    		{
            	
    			for(int i=0;i<owner.filePaths.size();i++)
    			{
    				String path=owner.filePaths.get(i);
    				// This uses the same rule as the lock task. "/s/a.b.txt" gives name "a.b"
    				// and extension "txt".
    				String parts[]=path.split("\\.");
    				String fileName = path.substring(path.lastIndexOf("/")+1, path.lastIndexOf("."));
    				owner.fileNames.add(fileName);
    				owner.fileExtensions.add(parts[parts.length-1]);
    			}
    			
    		}       
       
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
    	
    		// A new adapter is made rather than the old one being updated, because the three lists
    		// were replaced in doInBackground.
    		owner.adapter= new OtherFileGridAdapter(owner, owner.filePaths);
    		owner.adapter.setFileData(owner.fileNames,owner.fileExtensions );
    		owner.fileGrid.setAdapter(owner.adapter);
        	// Multiple-modal mode lets checked items open the contextual action mode that the
        	// action callback serves.
        	owner.fileGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
       
        	owner.loadingView.setVisibility(View.GONE);
        	super.onPostExecute(result);
    	
    }

}
