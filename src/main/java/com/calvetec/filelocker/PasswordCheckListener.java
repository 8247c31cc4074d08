/*
 * Handles the unlock button on SplashReplica by checking the entered digits against the main and
 * guest passwords. On a match it records lifecycle 1, spins the knob and, after 600 ms, runs the
 * matching unlock runnable. Empty, wrong-length or wrong input only shows a toast.
 */
package com.calvetec.filelocker;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class PasswordCheckListener implements View.OnClickListener {
	final SplashReplica activity;
	PasswordCheckListener(SplashReplica activity) {
		this.activity = activity;
	}

	@Override
		public void onClick(View view) {

			if (activity.enteredDigits.size() > 0) {

				// Only the entry count is compared with each password's length. With a 4-digit
				// main and a 6-digit guest password, both 4 and 6 entries pass this check.
				if(activity.enteredDigits.size() == activity.password.length() || activity.enteredDigits.size() == activity.guestPassword.length()) {

					// Entries are joined with tabs and then all whitespace is stripped, so the
					// entries 1, 2, 3 and 4 compare as 1234.
					StringBuilder sb=new StringBuilder();

					for (String temp: activity.enteredDigits){
						sb.append(temp).append("\t");
					}


					// verify password
					if (sb.toString().replaceAll("\\s+","").equals(activity.password)) {

						// The main password is compared first and wins if both passwords are
						// equal. The 600 ms delay lets the knob animation play before the unlock
						// runnable runs.
						activity.getSharedPreferences("PREFERENCE",0).edit().putInt("lifecycle", 1).commit();

		activity.knobImage.startAnimation(activity.rotateAnimation);
		
		new Handler().postDelayed(new ReplicaUnlockRunnable(PasswordCheckListener.this), 600);
			
				
				} else if(sb.toString().replaceAll("\\s+","").equals(activity.guestPassword)) {

			activity.getSharedPreferences("PREFERENCE",0).edit().putInt("lifecycle", 1).commit();

			activity.knobImage.startAnimation(activity.rotateAnimation);
			
			new Handler().postDelayed(new ReplicaSecondUnlockRunnable(PasswordCheckListener.this), 600);

			
		} else {
			//password not matched 
			Toast.makeText(activity.getApplicationContext(), "Wrong password!!",
					Toast.LENGTH_SHORT).show();
		}
				
				} else {
					// entered length matches neither password
					Toast.makeText(activity.getApplicationContext(),
							"Password mismatch!!", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity.getApplicationContext(), "Please enter password!!",
						Toast.LENGTH_SHORT).show();
			}
		}
}
