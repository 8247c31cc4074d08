/*
 * Runs after the knob rotation delay on the guest path. It starts both slide-out animations, then
 * GuestUnlockTask, which later opens the main screen.
 */
package com.calvetec.filelocker;

class GuestUnlockRunnable implements Runnable {
	final SubmitPasswordClickListener parent;

	GuestUnlockRunnable(SubmitPasswordClickListener parent) {
		this.parent = parent;
	}

	public void run() {
		this.parent.passkey.leftSlideLayout
				.startAnimation(this.parent.passkey.moveLeftAnimation);
		this.parent.passkey.rightSlideLayout
				.startAnimation(this.parent.passkey.moveRightAnimation);
		new GuestUnlockTask(this.parent.passkey).execute(new Void[0]);
	}
}
