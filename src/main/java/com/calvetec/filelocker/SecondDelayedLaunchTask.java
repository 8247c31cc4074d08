/*
 * Runs an empty background step, then, on the UI thread, waits 300 ms and hands off to
 * SecondLaunchMainRunnable, which opens the main screen in guest mode for the held activity.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

class SecondDelayedLaunchTask extends AsyncTask<Void, Void, Void> {
final Activity activity;
SecondDelayedLaunchTask(Activity activity) {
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
				// The Handler is built on the UI thread in onPostExecute, so the runnable later
				// runs on that thread too.
				new Handler().postDelayed(new SecondLaunchMainRunnable(SecondDelayedLaunchTask.this), 300);
				
	}

	@Override
	protected void onPostExecute(Void result) {
		scheduleLaunch(result);

	}

}
