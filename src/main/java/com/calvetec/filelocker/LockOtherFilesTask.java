package com.calvetec.filelocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Encrypts each path in filesToLock into FileLocker/vault/other as "<name>.<ext>.lock" ("<name>(n).<ext>.lock"
 * when that name is taken), then deletes the originals it locked and reloads the list.
 */
class LockOtherFilesTask extends AsyncTask<Void, Integer, Void> {
	
	final OtherFiles owner;
	
	LockOtherFilesTask (OtherFiles owner)
	{
		this.owner= owner;
	}
	
    @Override
    protected void onPreExecute()
    {
    	owner.progressLabel.setVisibility(View.VISIBLE);
    	owner.progressView.setVisibility(View.VISIBLE);
    	owner.progressOverlay.setVisibility(View.VISIBLE);
    	super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... arg0)
    {
            
         
        //****  task to be executed in background ***\\
            
            boolean[] done = new boolean[owner.filesToLock.size()];
            for(int i=0;i<owner.filesToLock.size();i++)
    		{
            		String path=owner.filesToLock.get(i);
            		// The name runs from the last slash to the last dot and the extension is the
            		// last piece. "/s/my.report.pdf" gives name "my.report" and extension "pdf", so
            		// the output is "my.report.pdf.lock".
            		String parts[]=path.split("\\.");
            		String fileName = path.substring(path.lastIndexOf("/")+1, path.lastIndexOf("."));
            		
            		try {
            			
            			FileInputStream fis = new FileInputStream(owner.filesToLock.get(i));
            			// FileOutputStream doesn't create folders, so the vault/other directory
            			// has to exist already.
            			File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "FileLocker" + File.separator + "vault" +File.separator + "other"+  File.separator +fileName +"." +parts[parts.length-1]+"."+"lock");
            			for (int n = 1; file.exists(); n++)
            				file = new File(file.getParent(), fileName + "(" + n + ")." + parts[parts.length-1] + ".lock");
            			FileOutputStream fos = new FileOutputStream(file.getPath());
            			done[i] = new FileEncryptor().encrypt(fis, fos);
            			
					} catch (Exception e) {
						// A failure on one file is logged and the loop moves on to the next.
						e.printStackTrace();
					}
            		
    		}
            
            // Deletion runs only after every file has gone through the encryption pass, and
            // only for the files it locked.
            for(int i=0;i<owner.filesToLock.size();i++)
            {
            	if (!done[i])
            		continue;
            	File file = new File(owner.filesToLock.get(i));
            	if (file.exists()) {
					file.delete();
    			}
            }
       
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
    	owner.adapter.notifyDataSetChanged();
    	SharedPreferences pref = owner.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		// FlagValue is set to true after each lock run.
		pref.edit().putBoolean("FlagValue",true).commit();
    	owner.progressView.setVisibility(View.GONE);
    	owner.progressOverlay.setVisibility(View.GONE);
    	owner.progressLabel.setVisibility(View.GONE);
    	// Reloads from disk so the moved files drop out of the list.
    	new LoadOtherFilesTask(owner).execute();
	    super.onPostExecute(result);
    }

}
