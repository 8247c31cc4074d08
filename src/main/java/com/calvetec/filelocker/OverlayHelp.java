/*
 * Full-screen help overlay with no title bar whose background image is set in code, taking part in
 * the same passkey lock as the app's other screens through the lifecycle and lifecycleboolmain
 * preference keys.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

public class OverlayHelp extends Activity {
	private LinearLayout rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.overlay_help);

		rootLayout = (LinearLayout) findViewById(R.id.rootlayout);
		rootLayout.setBackgroundResource(R.drawable.overlayhelp);

	}

	@Override
	protected void onStop() {
		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false) && !isChangingConfigurations()) {
			getSharedPreferences("PREFERENCE", 0).edit()
					.putInt("lifecycle", 2).commit();
		}

		// Written on every stop, whether or not the passkey is on, unlike the lifecycle value
		// above.
		getSharedPreferences("PREFERENCE", 0).edit()
				.putInt("VaultServiceStarter", 2).commit();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false) == true && isFinishing()) {
			getSharedPreferences("PREFERENCE", 0).edit()
					.putInt("lifecycle", 1).commit();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false)) {
			getSharedPreferences("PREFERENCE", 0).edit()
					.putInt("lifecycle", 1).commit();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {

		if (getSharedPreferences("PREFERENCE", 0).getBoolean("togglepasskey",
				false) == true) {

			int lifecycle = getSharedPreferences("PREFERENCE", 0).getInt(
					"lifecycle", 0);
			boolean lifecycleboolMain = getSharedPreferences("PREFERENCE", 0)
					.getBoolean("lifecycleboolmain", false);

			// Opens Passkey only when the screen was stopped (2) and not left by back, which sets
			// lifecycleboolmain true.
			if (lifecycle == 2 && !lifecycleboolMain) {
				Intent i = new Intent(getApplicationContext(), Passkey.class);
				startActivity(i);
			}
		}
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// With no home button handling here, back is the only path that sets lifecycleboolmain.
		getSharedPreferences("PREFERENCE", 0).edit()
				.putBoolean("lifecycleboolmain", true).commit();
		super.onBackPressed();
	}
}
