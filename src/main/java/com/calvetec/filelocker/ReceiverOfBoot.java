/*
 * When the Notification preference is on, schedules a weekly RTC_WAKEUP alarm that broadcasts to
 * Notice.
 */
package com.calvetec.filelocker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class ReceiverOfBoot extends BroadcastReceiver {
	private AlarmManager alarmManager;
	Boolean notificationEnabled;

	@Override
	public void onReceive(Context context, Intent intent) {
		notificationEnabled = context.getSharedPreferences("PREFERENCE",
				Context.MODE_PRIVATE).getBoolean("Notification", false);

		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		if (notificationEnabled) {

			Intent noticeIntent = new Intent(context, Notice.class);

			// FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent with request code 1, so
			// each run replaces it.
			PendingIntent pendingNoticeintent = PendingIntent.getBroadcast(
					context, 1, noticeIntent,
					PendingIntent.FLAG_CANCEL_CURRENT
							| PendingIntent.FLAG_UPDATE_CURRENT);

			Calendar calendar = Calendar.getInstance();
			// HOUR is the 12-hour field, so the current AM/PM is kept, as are the seconds; the
			// weekly interval below is 604,800,000 ms, within int range.
			calendar.set(Calendar.HOUR, 11);
			calendar.set(Calendar.MINUTE, 31);

			// repeat weekly
			 alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
			 calendar.getTimeInMillis(), 1000 * 60 * 60 * 24 * 7,
			 pendingNoticeintent);
		}

	}

}
