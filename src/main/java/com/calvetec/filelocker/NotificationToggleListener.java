package com.calvetec.filelocker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import java.util.Calendar;

/**
 * Turning the toggle on records Notification as true and schedules a repeating wake-up broadcast
 * to Notice. Turning it off records false and cancels that broadcast.
 */
class NotificationToggleListener implements
		CompoundButton.OnCheckedChangeListener {

	final Settings settings;

	NotificationToggleListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			settings.getSharedPreferences("PREFERENCE", 0).edit()
					.putBoolean("Notification", true).commit();
			
			Intent intent = new Intent(settings.getApplicationContext(), Notice.class);
			// The off branch rebuilds this PendingIntent the same way, with request code 1 and the
			// Notice intent, so its cancel matches this alarm.
			PendingIntent p1=PendingIntent.getBroadcast(settings.getApplicationContext(), 1, intent,
	        		 PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT);
			
			Calendar time=Calendar.getInstance();
			// HOUR is the 12-hour field, so the current AM or PM half and the current seconds are
			// kept: run at 15:20:07, this gives 23:44:07 today.
			time.set(Calendar.HOUR,11);
			time.set(Calendar.MINUTE,44);
			
			// repeat weekly
			settings.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(),
					1000 * 60 * 60 * 24 * 7, p1);

		} else {
			settings.getSharedPreferences("PREFERENCE", 0).edit()
					.putBoolean("Notification", false).commit();

			Intent intent = new Intent(settings.getApplicationContext(), Notice.class);
			PendingIntent p2=PendingIntent.getBroadcast(settings.getApplicationContext(), 1, intent,
	        		 PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT);
			 
			AlarmManager alarmManager=(AlarmManager)settings.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
			 alarmManager.cancel(p2);
		}
	}


}
