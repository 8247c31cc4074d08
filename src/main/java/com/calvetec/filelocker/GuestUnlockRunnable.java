package com.calvetec.filelocker;

class GuestUnlockRunnable implements Runnable {
	final SubmitPasswordClickListener parent;

	GuestUnlockRunnable(SubmitPasswordClickListener parent) {
		this.parent = parent;
	}

	public void run() {
		this.parent.passkey.keypadView
				.startAnimation(this.parent.passkey.shakeAnimation);
		this.parent.passkey.titleView
				.startAnimation(this.parent.passkey.fadeAnimation);
		new GuestUnlockTask(this.parent.passkey).execute(new Void[0]);
	}
}
