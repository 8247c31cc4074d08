/*
 * Stand-in for com.facebook.SessionState of the Facebook Android SDK 3.x. Only the members the
 * app calls.
 */
package com.facebook;

public enum SessionState {
	OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
