package com.calvetec.filelocker;

import android.view.View;
import android.widget.ImageView;

class DigitEightClickListener implements View.OnClickListener {

	final Splash splash;

	DigitEightClickListener(Splash splash) {
		this.splash = splash;
	}

	/**
	 * Adds one dotSize-square asterisk and appends "8"; enteredDigits holds the entered digits in
	 * order.
	 */
	@Override
	public void onClick(View v) {
		ImageView eightImageview = new ImageView(splash);
		eightImageview.setBackgroundResource(R.drawable.astrik);
		splash.passwordDotsLayout.addView(eightImageview,
				splash.dotSize, splash.dotSize);
		splash.enteredDigits.add("8");
	}
}
