/*
 * Stand-in for com.facebook.UiLifecycleHelper of the Facebook Android SDK 3.x. Only the members
 * the app calls; with no session to keep, each lifecycle call does nothing.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
