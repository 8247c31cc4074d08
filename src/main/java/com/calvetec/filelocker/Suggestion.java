/*
 * Feedback screen with a rating bar, a description field and submit and cancel buttons, whose
 * handling lives in listener classes that each receive this activity. With togglepasskey on,
 * onPause stores lifecycle 1 and onStop stores 2. onResume then opens Passkey only when the stored
 * value is 2 and lifecycleboolmain is false. Back and home both set lifecycleboolmain true before
 * the screen closes.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

public class Suggestion extends Activity {
	private RatingBar ratingBar;
	private Button submitButton, cancelButton;
	EditText descriptionEdit;
	NetworkChecker networkChecker;
	/**
	 * ratingValue, sendingFlag and sentFlag are package-private, reachable by the same-package
	 * listeners that hold this activity.
	 */
	float ratingValue;
	ProgressBar sendingProgress;
	Boolean sendingFlag = false, sentFlag = false;

	@Override
	public void onBackPressed() {
		// Committed before super so the flag is stored before the activity finishes.
		getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
				.putBoolean("lifecycleboolmain", true).commit();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggestion);

		/** Enable home button & set action-bar background and icon */
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.topbar));
		getActionBar().setIcon(
				getResources().getDrawable(R.drawable.back_arrow));

		// initialize
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		submitButton = (Button) findViewById(R.id.submitbtn);
		cancelButton = (Button) findViewById(R.id.cancelbtn);
		descriptionEdit = (EditText) findViewById(R.id.editTextdesc);
		sendingProgress = (ProgressBar) findViewById(R.id.sending_suggestion);

		ratingBar
				.setOnRatingBarChangeListener(new RatingChangeListener(this));
		submitButton.setOnClickListener(new SubmitFeedbackClickListener(this));
		cancelButton.setOnClickListener(new SkipClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflates blank_menu; onMenuItemSelected acts only on the home id.
		inflater.inflate(R.menu.blank_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean(
				"togglepasskey", false) && isFinishing()) {
			// onDestroy runs after onStop, so a finished screen leaves lifecycle at 1.
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
					.putInt("lifecycle", 1).commit();
		}
		super.onDestroy();

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home :
				getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
						.putBoolean("lifecycleboolmain", true).commit();
				finish();
				break;

		}
		// True for any id, so unhandled items are consumed as well.
		return true;
	}

	@Override
	protected void onPause() {
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean(
				"togglepasskey", false)) {
			// onPause always runs before onStop, so a pause that never reaches onStop leaves 1 and
			// the passkey is not shown.
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
					.putInt("lifecycle", 1).commit();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean(
				"togglepasskey", false)) {

			int lifecycle = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
					.getInt("lifecycle", 0);
			boolean mainFlag = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
					.getBoolean("lifecycleboolmain", false);
			// Example: stopped then resumed gives lifecycle 2, so Passkey opens when
			// lifecycleboolmain is false and nothing happens when it is true.
			if ((lifecycle == 2) && (!mainFlag)) {
				startActivity(new Intent(getApplicationContext(), Passkey.class));
			}
		}

		super.onResume();
	}

	@Override
	protected void onStop() {
		if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean(
				"togglepasskey", false) && !isChangingConfigurations()) {
			getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit()
					.putInt("lifecycle", 2).commit();
		}
		super.onStop();
	}
}
