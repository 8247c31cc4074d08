/*
 * Deletes the paths the owning screen placed in filesToDelete, then reloads its file grid. The
 * progress views show in onPreExecute on the UI thread. The deletes run in doInBackground.
 * onPostExecute runs back on the UI thread, where it hides the progress views and starts a new
 * LoadOtherFilesGTask so the grid matches the disk again.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteOtherFilesGTask extends  AsyncTask<Void, Integer, Void> {
	
	final OtherFilesG owner;
	
	DeleteOtherFilesGTask (OtherFilesG owner)
	{
		this.owner= owner;
	}
	
    @Override
    protected void onPreExecute()
    {
    	owner.progressView.setVisibility(View.VISIBLE);
	    owner.progressOverlay.setVisibility(View.VISIBLE);
	    owner.progressLabel.setVisibility(View.VISIBLE);
	    super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params)
    {
            
         
        //****  task to be executed in background ***\\
            
            for(int i=0;i<owner.filesToDelete.size();i++)
    		{
            	// A path that no longer exists is skipped. The boolean from delete() is ignored,
            	// so a failed delete does not stop the loop.
            	File file = new File(owner.filesToDelete.get(i));
    			if (file.exists()) {
					file.delete();
    			}
    		}
       
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
    	Toast.makeText(owner, "file deleted!!!", Toast.LENGTH_SHORT).show();
    	owner.adapter.notifyDataSetChanged();
    	owner.progressView.setVisibility(View.GONE);
    	owner.progressOverlay.setVisibility(View.GONE);
    	owner.progressLabel.setVisibility(View.GONE);
    	// The reload builds a fresh adapter from the disk, so entries removed here drop out of the
    	// grid.
    	new LoadOtherFilesGTask(owner).execute();
	    super.onPostExecute(result);
    }

}
