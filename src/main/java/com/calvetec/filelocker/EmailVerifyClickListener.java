/*
 * Checks the typed email against the one saved in preferences and, on a match, sends a mail
 * through MailSenderTask. A click first refreshes the network state on the outer object reached
 * through owner.owner, then reads the saved address and compares it with the field. The task
 * starts and the dialog is dismissed only when the emails match and a real record exists. Every
 * other path shows a toast and leaves the dialog open.
 */
package com.calvetec.filelocker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class EmailVerifyClickListener implements View.OnClickListener {
	final SendPasskeyClickListener owner;
	private final Dialog dialog;
	private final EditText emailField;

	EmailVerifyClickListener(SendPasskeyClickListener owner,
			EditText emailField, Dialog dialog) {
		this.owner = owner;
		this.emailField = emailField;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		this.owner.owner.networkChecker = new NetworkChecker(
				owner.owner
						.getApplicationContext());
		owner.owner.connected = owner.owner.networkChecker
				.isNetworkAvailable();
		if (owner.owner.connected) {
			// A missing "mailid" key yields the literal string "null". For example, typing "null"
			// with no record passes the match and then reports "No email id in record!".
			this.owner.owner.registeredMail = this.owner.owner.getSharedPreferences("PREFERENCE",
					Context.MODE_PRIVATE).getString("mailid", "null");
			if (isEmailConfirmed()) {
				if (this.owner.owner.registeredMail.equals("null"))
					Toast.makeText(
							this.owner.owner.getApplicationContext(),
							"No email id in record!", Toast.LENGTH_LONG)
							.show();
				else {
					this.owner.owner.mailSending = true;
					new MailSenderTask(this.owner.owner).execute(new Void[0]);
					this.dialog.dismiss();
				}
				return;
			}

			Toast.makeText(
				owner.owner.getApplicationContext(),
					"Entered mailid dosen't match with registered mailid.",
					Toast.LENGTH_LONG).show();
			return;
		}

		Toast.makeText(this.owner.owner.getApplicationContext(),
				"No Internet!!!", Toast.LENGTH_LONG).show();
	}

	/**
	 * Uses an exact, case-sensitive match with no trimming, so a stray space makes it fail.
	 */
	private boolean isEmailConfirmed() {
		if (this.emailField.getText().toString()
				.equals(this.owner.owner.registeredMail)) {
			return true;
		}

		return false;
	}
}
