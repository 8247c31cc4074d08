/*
 * Mails the stored password on a background thread. The Splash and SplashReplica constructors pick
 * their own fields and pass them to the main constructor, which builds the subject and body before
 * execute. doInBackground reports whether sendMail completed, and onPostExecute turns that into
 * one of two toasts.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * Mails the stored passkey to the registered mailid through FeedbackMailer while the screen's
 * progress bar spins, then toasts the result.
 */
class SendPasskeyTask extends AsyncTask<Void, Void, Boolean> {
	final Activity activity;
	private final ProgressBar progressBar;
	/**
	 * Decides only whether the bar is shown at the start. onPostExecute hides it in either case.
	 */
	private final boolean requested;
	private final String subject, body, mailId;

	SendPasskeyTask(Splash splash) {
		this(splash, splash.progressBar, splash.passkeyRequested, splash.password, splash.savedMailId);
	}

	SendPasskeyTask(SplashReplica replica) {
		this(replica, replica.progressBar, replica.passkeyRequested, replica.password,
				replica.savedMailId);
	}

	SendPasskeyTask(Activity activity, ProgressBar progressBar, boolean requested,
			String password, String mailId) {
		this.activity = activity;
		this.progressBar = progressBar;
		this.requested = requested;
		this.mailId = mailId;
		// Read on the UI thread, before the task starts.
		subject = activity.getString(R.string.forgot);
		body = "Your File Locker passkey is " + password;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (requested)
			progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			new FeedbackMailer(activity.getApplicationContext()).sendMail(subject, body, mailId);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from FeedbackMailer, such as a network failure, becomes false instead
			// of propagating, so the failure toast is shown.
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean sent) {
		progressBar.setVisibility(View.GONE);
		if (sent) {
			Toast.makeText(activity.getApplicationContext(),
					"Passkey sent to your registered mailid.", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity.getApplicationContext(), "Sending failed!!",
					Toast.LENGTH_LONG).show();
		}
	}
}
