/*
 * Plays moveLeftAnimation on the activity's left slide layout and moveRightAnimation on its right
 * one, then starts SecondDelayedLaunchTask for that activity.
 */
package com.calvetec.filelocker;

class ReplicaSecondUnlockRunnable implements Runnable {
final PasswordCheckListener listener;
ReplicaSecondUnlockRunnable(PasswordCheckListener listener) {
this.listener = listener;
}

        public void run() {
	listener.activity.leftSlideLayout.startAnimation(listener.activity.moveLeftAnimation);
		listener.activity.rightSlideLayout.startAnimation(listener.activity.moveRightAnimation);

		// The task starts as soon as the animations begin, because startAnimation returns without
		// waiting for them to end.
		new SecondDelayedLaunchTask(listener.activity).execute();	

				}
}
