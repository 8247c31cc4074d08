package com.calvetec.filelocker;

class UnlockRunnable implements Runnable {
	final SubmitPasswordClickListener parent;

	UnlockRunnable(SubmitPasswordClickListener parent) {
		this.parent = parent;
	}

	public void run() {
		this.parent.passkey.keypadView
				.startAnimation(this.parent.passkey.shakeAnimation);
		this.parent.passkey.titleView
				.startAnimation(this.parent.passkey.fadeAnimation);
		new UnlockTask(this.parent.passkey).execute(new Void[0]);
	}
}
