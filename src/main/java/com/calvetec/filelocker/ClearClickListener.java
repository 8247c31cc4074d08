/*
 * Clear button of the password pad: it empties the entered password or, when nothing is entered,
 * only shows a toast.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.Toast;

class ClearClickListener implements View.OnClickListener {
final SplashReplica activity;
ClearClickListener(SplashReplica activity) {
this.activity = activity;
}

	@Override
	public void onClick(View v) {

			// The dot count decides whether anything was entered, not the digit list.
			if (activity.passwordDotsLayout.getChildCount() < 1) {
				Toast.makeText(activity.getApplicationContext(), "No password entered!!", Toast.LENGTH_SHORT).show();
			} else {
				// Dots and digits are emptied together so their counts stay equal.
				activity.passwordDotsLayout.removeAllViews();
				activity.enteredDigits.clear();
			}

		}
		
	}
