package com.calvetec.filelocker;

import android.view.View;
import android.widget.ImageView;

class DigitZeroClickListener implements View.OnClickListener {

	final Splash splash;

	DigitZeroClickListener(Splash splash) {
		this.splash = splash;
	}

	/**
	 * Adds one dotSize-square asterisk and appends "0"; enteredDigits holds the entered digits in
	 * order.
	 */
	@Override
	public void onClick(View view) {

		ImageView zeroImageview = new ImageView(splash);
		zeroImageview.setBackgroundResource(R.drawable.astrik);
		splash.passwordDotsLayout.addView(zeroImageview, splash.dotSize,
				splash.dotSize);
		splash.enteredDigits.add("0");
	}

}
