/*
 * Stand-in for com.facebook.widget.LoginButton of the Facebook Android SDK 3.x. Only the members
 * the app calls; it shows as a plain button and logs nobody in.
 */
package com.facebook.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFragment(Fragment fragment) {
	}
}
