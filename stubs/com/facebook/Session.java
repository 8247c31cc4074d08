/*
 * Stand-in for com.facebook.Session of the Facebook Android SDK 3.x (not on Maven Central as a
 * jar). Only the members the app calls. Nobody is ever logged in: there is no active session.
 */
package com.facebook;

public class Session {

	/** Always null: no session has been opened. */
	public static Session getActiveSession() {
		return null;
	}

	public boolean isOpened() {
		return false;
	}

	public boolean isClosed() {
		return true;
	}

	public SessionState getState() {
		return SessionState.CLOSED;
	}

	/** Told of session state changes. */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
