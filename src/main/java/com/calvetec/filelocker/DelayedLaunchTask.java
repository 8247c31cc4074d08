/*
 * Runs an empty background step, then, back on the UI thread, waits 300 ms and lets
 * FirstLaunchMainRunnable open the main screen for the held activity.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

class DelayedLaunchTask extends AsyncTask<Void, Void, Void> {
	final Activity activity;
	DelayedLaunchTask(Activity activity) {
		this.activity = activity;
	}
	protected Void doBackgroundWork(Void... params) {
		return null;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Void doInBackground(Void... params) {

		return doBackgroundWork(params);
	}

	protected void scheduleLaunch(Void result) {

		super.onPostExecute(result);

		// The Handler is made here on the UI thread, so the posted runnable also runs on that
		// thread.
		new Handler().postDelayed(new FirstLaunchMainRunnable(DelayedLaunchTask.this), 300);	
	}

	@Override
	protected void onPostExecute(Void result) {
		scheduleLaunch(result);

	}

}
