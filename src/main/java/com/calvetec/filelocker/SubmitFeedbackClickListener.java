package com.calvetec.filelocker;

import android.view.View;
import android.widget.Toast;

class SubmitFeedbackClickListener implements View.OnClickListener {

	final Suggestion suggestion;

	SubmitFeedbackClickListener(Suggestion suggestion) {
		this.suggestion = suggestion;
	}

	/**
	 * Mails the rating and description in the background while sending_suggestion spins. Offline
	 * it only shows a toast; a tap while a mail is going out does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (suggestion.sendingFlag)
			return;

		suggestion.networkChecker = new NetworkChecker(suggestion.getApplicationContext());
		if (!suggestion.networkChecker.isNetworkAvailable()) {
			Toast.makeText(suggestion.getApplicationContext(), "No Internet connection",
					Toast.LENGTH_SHORT).show();
			return;
		}

		suggestion.sendingFlag = true;
		suggestion.sendingProgress.setVisibility(View.VISIBLE);
		new SendFeedbackTask(suggestion).execute(new Void[0]);
	}

}
