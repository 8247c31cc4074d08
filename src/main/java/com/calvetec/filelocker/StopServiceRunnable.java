/*
 * Calls stopSelf on the given ExitService when run.
 */
package com.calvetec.filelocker;

class StopServiceRunnable implements Runnable {
	final ExitService service;

	StopServiceRunnable(ExitService serv) {
		this.service = serv;
	}

	public void run() {
		service.stopSelf();
	}
}
