/*
 * Deletes the temp copies of the document, image, music, other and video folders under both the
 * "vault" and "vault0" trees of FileLocker on external storage, then posts a StopServiceRunnable
 * to run 240000 ms later. It cannot be bound, and START_NOT_STICKY means the system does not
 * restart it after killing it.
 */
package com.calvetec.filelocker;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;

public class ExitService  extends Service{
	/**
	 * Holds the last category name passed to deleteTempFolder; it is assigned as a side effect of
	 * each call.
	 */
	private String folderName;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	 public int onStartCommand(Intent intent, int flags, int startId) {
		 
		    	final String FOLDER= "vault";
		    	final String FOLDER2= "vault0";
		        for(int i=0;i<5;i++){
		    	if(i==0)deleteTempFolder(FOLDER,folderName = "document");
		   		if(i==1)deleteTempFolder(FOLDER,folderName = "image");
		   		if(i==2)deleteTempFolder(FOLDER,folderName = "music");
		   		if(i==3)deleteTempFolder(FOLDER,folderName = "other");
		   		if(i==4)deleteTempFolder(FOLDER,folderName = "video");
		    	
		    	}
				for(int i=0;i<5;i++){
				if(i==0)deleteTempFolder(FOLDER2,folderName = "document");
			   	if(i==1)deleteTempFolder(FOLDER2,folderName = "image");
			   	if(i==2)deleteTempFolder(FOLDER2,folderName = "music");
			   	if(i==3)deleteTempFolder(FOLDER2,folderName = "other");
			   	if(i==4)deleteTempFolder(FOLDER2,folderName = "video");
				}
		    // The Handler is made on the thread running onStartCommand, the main thread of the
		    // service, so the runnable runs there after four minutes.
		    new Handler().postDelayed(new StopServiceRunnable(this), 240000);
		    return START_NOT_STICKY;
		} 
	 // Deletes the temp copy of the given vault category if it exists; a folder there goes with its files
	 private void deleteTempFolder(String vaultFolder,String foldername) {
			final String ROOT=Environment.getExternalStorageDirectory().getPath();
		    // Example: vaultFolder "vault" and foldername "image" give <external
		    // root>/FileLocker/vault/temp/image.
		    final String RESTORE_PATH=ROOT + File.separator + "FileLocker" + File.separator + vaultFolder +File.separator + "temp"+ File.separator + foldername;
			File folder = new File(RESTORE_PATH);

			if (folder.exists()) {
					// File.delete() removes only an empty directory, so a folder's files go first.
					File[] files = folder.listFiles();
					if (files != null) for (File file : files) file.delete();
					folder.delete();
				}
			}
		    
	 
}
