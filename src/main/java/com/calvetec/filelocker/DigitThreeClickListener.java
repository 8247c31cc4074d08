/*
 * Digit key 3 of the PIN pad. Each press adds one dotSize-square dot to passwordDotsLayout and
 * appends "3" to enteredDigits, so the two counts stay equal.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.ImageView;

class DigitThreeClickListener implements View.OnClickListener {
final SplashReplica activity;
DigitThreeClickListener(SplashReplica activity) {
this.activity = activity;
}

	@Override
	public void onClick(View v) {

			ImageView tempIV;
			tempIV = new ImageView(activity);
					tempIV.setBackgroundResource(R.drawable.astrik);
					activity.passwordDotsLayout.addView(tempIV, activity.dotSize, activity.dotSize);
					activity.enteredDigits.add("3");
				

		}
	}
