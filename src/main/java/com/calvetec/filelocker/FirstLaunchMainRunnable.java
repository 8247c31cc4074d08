/*
 * Opens MainActivity with modevalue 20 as a new task that clears the old back stack, then finishes
 * the activity held by DelayedLaunchTask.
 */
package com.calvetec.filelocker;

import android.content.Intent;

class FirstLaunchMainRunnable implements Runnable {
final DelayedLaunchTask task;
FirstLaunchMainRunnable(DelayedLaunchTask task) {
this.task = task;
}

        public void run() {
	Intent intent = new Intent(task.activity.getApplicationContext(), MainActivity.class);

		intent.putExtra("modevalue", 20);
		intent.setFlags((Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		task.activity.startActivity(intent);
		task.activity.finish();
				}
}
