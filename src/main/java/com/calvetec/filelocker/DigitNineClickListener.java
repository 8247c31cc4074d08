package com.calvetec.filelocker;

import android.view.View;
import android.widget.ImageView;

class DigitNineClickListener implements View.OnClickListener {

	final Splash splash;

	DigitNineClickListener(Splash splash) {
		this.splash = splash;
	}

	/**
	 * Adds one dotSize-square asterisk and appends "9"; enteredDigits holds the entered digits in
	 * order.
	 */
	@Override
	public void onClick(View v) {

		ImageView nineImageview = new ImageView(splash);
		nineImageview.setBackgroundResource(R.drawable.astrik);
		splash.passwordDotsLayout.addView(nineImageview, splash.dotSize, splash.dotSize);
		splash.enteredDigits.add("9");
	}
}
