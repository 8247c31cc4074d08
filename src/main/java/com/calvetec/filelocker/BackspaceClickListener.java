/*
 * Backspace key of the PIN pad. With no dots it shows a toast; otherwise it removes one dot and
 * the last entered digit.
 */
package com.calvetec.filelocker;

import android.view.View;
import android.widget.Toast;

class BackspaceClickListener implements View.OnClickListener {
final SplashReplica activity;
BackspaceClickListener(SplashReplica activity){
this.activity = activity;
}

	@Override
	public void onClick(View v) {
			// Every digit key adds one dot and one digit, so removing one of each keeps the counts
			// matched. The size check avoids remove on an empty list.
			if (activity.passwordDotsLayout.getChildCount() < 1) {
				Toast.makeText(activity.getApplicationContext(), "Please enter password!!", Toast.LENGTH_LONG).show();
			} else {
				activity.passwordDotsLayout.removeViewAt(0);
				int size=(activity.enteredDigits.size());
				if(size!=0){
					activity.enteredDigits.remove((size-1));
				}	
			}

		}

	}
