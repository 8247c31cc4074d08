package com.calvetec.filelocker;

import android.view.View;
import android.widget.ImageView;

class DigitZeroClickListener implements View.OnClickListener {

	final Splash splash;

	DigitZeroClickListener(Splash splash) {
		this.splash = splash;
	}

	/**
	 * Adds one asteriskWidth-square asterisk and appends "0"; items holds the entered digits in
	 * order.
	 */
	@Override
	public void onClick(View view) {

		ImageView zeroImageview = new ImageView(splash);
		zeroImageview.setBackgroundResource(R.drawable.astrik);
		splash.hiddenPasskeyLayout.addView(zeroImageview, splash.asteriskWidth,
				splash.asteriskWidth);
		splash.items.add("0");
	}

}
