/*
 * Stand-in for com.facebook.widget.WebDialog of the Facebook Android SDK 3.x. Only the members the
 * app calls. It reaches no network: show() reports at once that the user cancelled.
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

public class WebDialog {

	private final OnCompleteListener listener;

	WebDialog(OnCompleteListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (listener != null)
			listener.onComplete(null, new FacebookOperationCanceledException());
	}

	/** Told the dialog's result: values on success, else the error. */
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	/** Builds a dialog that posts a story to the user's feed. */
	public static class FeedDialogBuilder {

		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(listener);
		}
	}
}
