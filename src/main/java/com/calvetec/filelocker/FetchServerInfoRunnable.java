/*
 * Starts a fresh FetchServerInfoTask on each run, because an AsyncTask instance can execute only
 * once.
 */
package com.calvetec.filelocker;

class FetchServerInfoRunnable implements Runnable {

	final MainActivity activity;

	FetchServerInfoRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new FetchServerInfoTask(activity).execute(new Void[0]);
	}
}
