/*
 * Copies every rating bar change, whether it came from the user or not, into ratingValue of the
 * Suggestion screen, where SendFeedbackTask reads it.
 */
package com.calvetec.filelocker;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	final Suggestion suggestion;

	RatingChangeListener(Suggestion suggestion) {
		this.suggestion = suggestion;
	}

	/** Keeps the chosen stars for the feedback mail. */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		suggestion.ratingValue = rating;
	}

}
