/*
 * Runs after the knob rotation delay on the owner path. It starts both slide-out animations, then
 * UnlockTask, which later opens the main screen.
 */
package com.calvetec.filelocker;

class UnlockRunnable implements Runnable {
	final SubmitPasswordClickListener parent;

	UnlockRunnable(SubmitPasswordClickListener parent) {
		this.parent = parent;
	}

	public void run() {
		this.parent.passkey.leftSlideLayout
				.startAnimation(this.parent.passkey.moveLeftAnimation);
		this.parent.passkey.rightSlideLayout
				.startAnimation(this.parent.passkey.moveRightAnimation);
		new UnlockTask(this.parent.passkey).execute(new Void[0]);
	}
}
