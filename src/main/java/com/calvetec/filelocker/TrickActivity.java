/*
 * Shows a short "Done!" toast through the application context and finishes at once, so no layout
 * ever appears.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class TrickActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Toast.makeText(getApplicationContext(), "Done!",
				Toast.LENGTH_SHORT).show();
		finish();
	}
}
