/*
 * Stand-in for com.facebook.Session of the Facebook Android SDK 3.x (not on Maven Central as a
 * jar). Only the members the app calls, plus a constructor and setActiveSession that stand for a
 * user who logged in earlier. It never logs in itself: until a session is set there is none.
 */
package com.facebook;

import android.content.Context;

public class Session {

	private static Session activeSession;

	/** A session that is open at once, as after a login; it reaches no network. */
	public Session(Context context) {
	}

	/** null while nobody is logged in */
	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public boolean isOpened() {
		return true;
	}

	public boolean isClosed() {
		return false;
	}

	public SessionState getState() {
		return SessionState.OPENED;
	}

	/** Told of session state changes. */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
