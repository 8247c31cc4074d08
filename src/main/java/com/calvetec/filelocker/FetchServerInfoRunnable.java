package com.calvetec.filelocker;

class FetchServerInfoRunnable implements Runnable {

	final MainActivity activity;

	FetchServerInfoRunnable(MainActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		new FetchServerInfoTask(activity).execute(new Void[0]);
	}
}
