/*
 * Receives a broadcast and posts a notification titled File Locker that opens Splash when tapped
 * and clears itself. Sound and vibration are added only when the Ring and Vibrate keys in
 * PREFERENCE are true.
 */
package com.calvetec.filelocker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

public class Notice extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent)  {
		Intent launchIntent = new Intent(context,Splash.class);
		PendingIntent pendingIntent=
				PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);	    
		builder.setContentTitle("File Locker");	    
		builder.setContentText("Keep your files locked.");	   
		builder.setTicker("File Locker");		   	   
		builder.setSmallIcon(R.drawable.ic_launcher);	    
		boolean ring = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("Ring", false);
		boolean vibrate = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("Vibrate", false);								 
		if (ring==true){
		 builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		}
		if(vibrate==true) {
		// The pattern starts with a 1000 ms delay, then alternates 1000 ms on and off, giving two
		// one-second pulses.
		builder.setVibrate(new long[] {1000, 1000, 1000, 1000, 1000});
		} 

	    // The timestamp shown is six seconds after posting.
	    builder.setWhen(System.currentTimeMillis() + 6000);	   
	    builder.setContentIntent(pendingIntent);		   	  
	    builder.setAutoCancel(true);			  
	    builder.build();
	    Notification notification;
	    notification = builder.getNotification();		    
	    NotificationManager manager;
	    manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);	    
	    // The fixed id 0 means each broadcast replaces the previous notification instead of adding
	    // another.
	    manager.notify(0, notification);
	}
}
