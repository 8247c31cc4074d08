/*
 * Clears the whole entered passcode by removing every dot view and every stored digit together, so
 * both stay at zero length.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.Toast;

class ClearDigitsClickListener implements View.OnClickListener {
	final Passkey passkey;

	ClearDigitsClickListener(Passkey passkey) {
		this.passkey = passkey;
	}

	public void onClick(View v) {
		// An empty dot row counts as no input, so only a notice is shown.
		if (this.passkey.dotsContainer.getChildCount() < 1)
			Toast.makeText(this.passkey.getApplicationContext(),
					"No password entered!!", Toast.LENGTH_SHORT).show();
		else {
			this.passkey.dotsContainer.removeAllViews();
			this.passkey.enteredDigits.clear();
		}
	}
}
