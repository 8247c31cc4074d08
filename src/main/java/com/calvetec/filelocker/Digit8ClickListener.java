/*
 * Handles the 8 key: adds one more R.drawable.astrik dot, sized by dotSize, and appends "8" to the
 * entered digits in press order.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.ImageView;

class Digit8ClickListener implements View.OnClickListener {
	final Passkey passkey;

	Digit8ClickListener(Passkey passkey) {
		this.passkey = passkey;
	}

	public void onClick(View v) {
		ImageView img = new ImageView(this.passkey);
		img.setBackgroundResource(R.drawable.astrik);
		this.passkey.dotsContainer.addView(img, this.passkey.dotSize,
				this.passkey.dotSize);
		this.passkey.enteredDigits.add("8");
	}
}
