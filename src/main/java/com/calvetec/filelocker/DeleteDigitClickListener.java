/*
 * Removes one entered digit by dropping one dot view and the last stored digit, which keeps the
 * dot count equal to the digit count.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.Toast;

class DeleteDigitClickListener implements View.OnClickListener {
	final Passkey passkey;

	DeleteDigitClickListener(Passkey passkey) {
		this.passkey = passkey;
	}

	public void onClick(View v) {
		if (this.passkey.dotsContainer.getChildCount() < 1)
			Toast.makeText(this.passkey.getApplicationContext(),
					"Please enter password!!", Toast.LENGTH_LONG).show();
		else {
			// The dots all look alike, so removing the first view looks the same as removing the
			// last one.
			this.passkey.dotsContainer.removeViewAt(0);
			int length = this.passkey.enteredDigits.size();
			if (length != 0)
				this.passkey.enteredDigits.remove(length - 1);
		}
	}
}
