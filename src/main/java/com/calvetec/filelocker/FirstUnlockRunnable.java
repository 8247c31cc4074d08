/*
 * Slides the two splash panels apart with the activity's left and right animations, then starts
 * DelayedLaunchTask, which opens the main screen 300 ms after its empty background step.
 */
package com.calvetec.filelocker;

class FirstUnlockRunnable implements Runnable {
final PasswordSubmitListener listener;
FirstUnlockRunnable(PasswordSubmitListener listener) {
this.listener = listener;
}

        public void run() {
	listener.activity.leftSlideLayout.startAnimation(listener.activity.moveLeftAnimation);
		listener.activity.rightSlideLayout.startAnimation(listener.activity.moveRightAnimation);

		new DelayedLaunchTask(listener.activity).execute();	
		
				}
}
