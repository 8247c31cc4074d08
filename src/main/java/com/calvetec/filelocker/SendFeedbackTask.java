package com.calvetec.filelocker;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/**
 * Sends the suggestion mail through FeedbackMailer, then stops the spinner, shows the result and
 * leaves the screen once the mail went out.
 */
class SendFeedbackTask extends AsyncTask<Void, Void, Void> {

	final Suggestion suggestion;
	private final String subject;
	private final String body;

	SendFeedbackTask(Suggestion suggestion) {
		this.suggestion = suggestion;
		// Read on the UI thread, before the task starts.
		subject = suggestion.getString(R.string.mailtxt1);
		body = suggestion.getString(R.string.mailtxt2) + " " + suggestion.ratingValue + "/5\n\n"
				+ suggestion.descriptionEdit.getText().toString();
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			new FeedbackMailer(suggestion.getApplicationContext()).sendMail(subject, body,
					suggestion.getString(R.string.feedback_mail));
			suggestion.sentFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
			suggestion.sentFlag = false;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		suggestion.sendingProgress.setVisibility(View.INVISIBLE);
		suggestion.sendingFlag = false;
		if (suggestion.sentFlag) {
			Toast.makeText(suggestion.getApplicationContext(), "Thank you for your suggestion",
					Toast.LENGTH_SHORT).show();
			// Leaving counts as in-app navigation, like back.
			suggestion.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
					.putBoolean("lifecycleboolmain", true).commit();
			suggestion.finish();
		} else {
			Toast.makeText(suggestion.getApplicationContext(),
					"Sending failed, please try again", Toast.LENGTH_SHORT).show();
		}
	}
}
