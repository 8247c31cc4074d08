/*
 * Passes each Facebook session status change to MainFragment.onSessionStateChanged, which shows or
 * hides the publish button.
 */
package com.calvetec.filelocker;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback {

	final MainFragment owner;

	SessionStatusCallback(MainFragment mainFragment) {
		owner = mainFragment;
	}

	@Override
	public void call(Session session, SessionState state,
			Exception exception) {
		owner.onSessionStateChanged(session, state, exception);
	}
}
