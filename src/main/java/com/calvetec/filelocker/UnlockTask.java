/*
 * A task that does no background work and only orders the steps. doInBackground returns null at
 * once, and onPostExecute on the UI thread posts LaunchMainRunnable with a 300 ms delay after the
 * slide animations begin.
 */
package com.calvetec.filelocker;

import android.os.AsyncTask;
import android.os.Handler;

class UnlockTask extends AsyncTask<Void, Void, Void> {
	final Passkey passkey;

	UnlockTask(Passkey passkey) {
		this.passkey = passkey;
	}

	protected Void computeInBackground(Void[] params) {
		return null;
	}

	protected void handleResult(Void result) {
		super.onPostExecute(result);
		new Handler().postDelayed(new LaunchMainRunnable(this), 300L);
	}

	protected Void doInBackground(Void... params) {
		return computeInBackground(params);
	}

	protected void onPostExecute(Void result) {
		handleResult(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}
}
