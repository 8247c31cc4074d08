/*
 * Opens MainActivity with modevalue 30 as a new task that clears the old back stack, then finishes
 * the activity held by SecondDelayedLaunchTask.
 */
package com.calvetec.filelocker;

import android.content.Intent;

class SecondLaunchMainRunnable implements Runnable {
final SecondDelayedLaunchTask task;
SecondLaunchMainRunnable(SecondDelayedLaunchTask task) {
this.task = task;
}

        public void run() {
	Intent intent = new Intent(task.activity.getApplicationContext(), MainActivity.class);

		intent.putExtra("modevalue", 30);
		intent.setFlags((Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		task.activity.startActivity(intent);
		task.activity.finish();
				}
}
