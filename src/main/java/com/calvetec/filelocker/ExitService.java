package com.calvetec.filelocker;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;

/**
 * Removes the temp folder of each of five categories under both vault roots, then stops itself
 * later.
 */
public class ExitService  extends Service{
	private String folderName;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	 public int onStartCommand(Intent intent, int flags, int startId) {
		 
		    	final String FOLDER= "vault";
		    	final String FOLDER2= "vault0";
		        for(int i=0;i<5;i++){
		    	// Each call also overwrites the folderName field, so after both loops it holds
		    	// "video".
		    	if(i==0)committed_changes_to_vault(FOLDER,folderName = "document");
		   		if(i==1)committed_changes_to_vault(FOLDER,folderName = "image");
		   		if(i==2)committed_changes_to_vault(FOLDER,folderName = "music");
		   		if(i==3)committed_changes_to_vault(FOLDER,folderName = "other");
		   		if(i==4)committed_changes_to_vault(FOLDER,folderName = "video");
		    	
		    	}
				for(int i=0;i<5;i++){
				if(i==0)committed_changes_to_vault(FOLDER2,folderName = "document");
			   	if(i==1)committed_changes_to_vault(FOLDER2,folderName = "image");
			   	if(i==2)committed_changes_to_vault(FOLDER2,folderName = "music");
			   	if(i==3)committed_changes_to_vault(FOLDER2,folderName = "other");
			   	if(i==4)committed_changes_to_vault(FOLDER2,folderName = "video");
				}
		    // 240000 ms is four minutes. START_NOT_STICKY means the system does not restart the
		    // service if it is killed.
		    new Handler().postDelayed(new StopServiceRunnable(this), 240000);
		    return START_NOT_STICKY;
		} 
	 // Deletes the temp copy of the given vault category if it exists; a folder there goes with its files
	 private void committed_changes_to_vault(String foldertoload,String foldername) {
			final String ROOT=Environment.getExternalStorageDirectory().getPath();
		    final String RESTORE_PATH=ROOT + File.separator + "FileLocker" + File.separator + foldertoload +File.separator + "temp"+ File.separator + foldername;
			File folder = new File(RESTORE_PATH);

			if (folder.exists()) {
					// File.delete() removes only an empty directory, so a folder's files go first.
					File[] files = folder.listFiles();
					if (files != null) for (File file : files) file.delete();
					folder.delete();
				}
			}
		    
	 
}
