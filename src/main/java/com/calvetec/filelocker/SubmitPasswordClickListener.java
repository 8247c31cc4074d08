/*
 * Checks the entered digits against the Passkey password and guestPassword. A count that matches
 * neither length is rejected before any string is built. Otherwise the joined digits are compared
 * first with password, then with guestPassword. A match writes "lifecycle" 1, spins the knob and,
 * 600 ms later, runs UnlockRunnable or GuestUnlockRunnable.
 */
package com.calvetec.filelocker;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

class SubmitPasswordClickListener implements View.OnClickListener {
	final Passkey passkey;

	SubmitPasswordClickListener(Passkey passkey) {
		this.passkey = passkey;
	}

	public void onClick(View v) {
		if (this.passkey.enteredDigits.size() > 0) {
			// Example: with password "1234" and guestPassword "567890", 4 or 6 digits go on to the
			// comparison, while 5 digits give "Password mismatch!!".
			if ((this.passkey.enteredDigits.size() == this.passkey.password
					.length())
					|| (this.passkey.enteredDigits.size() == this.passkey.guestPassword
							.length())) {
				// Digits are joined with tabs, then all whitespace is stripped before comparing
				StringBuilder tempPass = new StringBuilder();
				Iterator iterator = this.passkey.enteredDigits.iterator();
				while (iterator.hasNext()) {
					String digit = (String) iterator.next();
					tempPass.append(digit);
					tempPass.append("\t");
				}
				// The owner passcode is tested first, so if both passcodes were equal the owner
				// branch would always be taken.
				if (tempPass.toString().replaceAll("\\s+", "")
						.equals(this.passkey.password)) {
					this.passkey.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
							.putInt("lifecycle", 1).commit();
					this.passkey.knobImage
							.startAnimation(this.passkey.rotateAnimation);
					new Handler().postDelayed(new UnlockRunnable(this), 600L);
				} else if (tempPass
						.toString()
						.replaceAll("\\s+", "")
						.equals(this.passkey.guestPassword)) {
					this.passkey.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
							.putInt("lifecycle", 1).commit();
					this.passkey.knobImage
							.startAnimation(this.passkey.rotateAnimation);
					new Handler().postDelayed(new GuestUnlockRunnable(this),
							600L);
				} else
					Toast.makeText(this.passkey.getApplicationContext(),
							"Wrong password!!", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.passkey.getApplicationContext(),
						"Password mismatch!!", Toast.LENGTH_SHORT).show();
			}
		} else
			Toast.makeText(this.passkey.getApplicationContext(),
					"Please enter password!!", Toast.LENGTH_SHORT).show();
	}
}
