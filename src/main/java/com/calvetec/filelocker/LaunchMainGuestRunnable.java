/*
 * Starts MainActivity with "modevalue" 30, the value the guest path passes, in a new task that
 * clears any existing one, then finishes the passkey screen.
 */
package com.calvetec.filelocker;

import android.content.Intent;

class LaunchMainGuestRunnable implements Runnable {
	final GuestUnlockTask task;

	LaunchMainGuestRunnable(GuestUnlockTask task) {
		this.task = task;
	}

	public void run() {
		Intent i = new Intent(this.task.passkey.getApplicationContext(),
				MainActivity.class);
		i.putExtra("modevalue", 30);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.task.passkey.startActivity(i);
		this.task.passkey.finish();
	}
}
