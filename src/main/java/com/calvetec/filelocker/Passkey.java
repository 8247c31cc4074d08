/*
 * Lock screen with a numeric keypad that the other screens open when the passkey lock is on.
 * onCreate loads the main and guest passwords, prepares three animations with this activity as
 * their listener, and hands each key to its own listener class built with this activity, which can
 * reach the package-private password, digit and view fields. Back never returns to the screen
 * beneath; it sends the user to the home screen.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class Passkey extends Activity implements Animation.AnimationListener {
	private Button forgetButton, oneButton, twoButton, threeButton, fourButton,
			fiveButton, sixButton, sevenButton, eightButton, nineButton,
			zeroButton, okButton, backspaceButton, clearButton;
	ImageView knobImage;
	Animation rotateAnimation, moveLeftAnimation, moveRightAnimation;
	LinearLayout leftSlideLayout, rightSlideLayout, dotsContainer;
	NetworkChecker networkChecker;
	ProgressBar progressBar;
	Boolean connected;
	/**
	 * Set in onCreate from the astrik dimension; getDimension returns pixels as a float and the
	 * cast drops the fraction, e.g. 12.75 becomes 12.
	 */
	int dotSize;
	String registeredMail, guestPassword, password;
	/**
	 * Starts false; nothing in this class changes it.
	 */
	Boolean mailSending = false;
	/**
	 * Raw list, empty at start; package-private so the keypad listeners given this activity can
	 * reach it.
	 */
	ArrayList enteredDigits = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.passkey_screen);

		// retrieve password and create animation objects

		password = getSharedPreferences("PREFERENCE", 0).getString("password",
				"xgtyu56");

		// Both second arguments are only fallbacks used when no password or guest password has
		// been saved.
		guestPassword = getSharedPreferences("PREFERENCE", 0).getString(
				"passwordGuest", "ygtyu56");

		moveRightAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.move_right);
		moveLeftAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.move_left);
		rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rotate);
		// All three animations report to this activity, whose callbacks do nothing.
		rotateAnimation.setAnimationListener(this);
		moveRightAnimation.setAnimationListener(this);
		moveLeftAnimation.setAnimationListener(this);

		// set astriks width
		dotSize = (int) getResources().getDimension(R.dimen.astrik);

		// find views by ID
		progressBar = (ProgressBar) findViewById(R.id.splashscreenpassword_loading);
		forgetButton = (Button) findViewById(R.id.forgetbtn_splash);
		clearButton = (Button) findViewById(R.id.clear_btn);
		oneButton = (Button) findViewById(R.id.one_btn);
		twoButton = (Button) findViewById(R.id.two_btn);
		threeButton = (Button) findViewById(R.id.thre_btn);
		fourButton = (Button) findViewById(R.id.four_btn);
		fiveButton = (Button) findViewById(R.id.five_btn);
		sixButton = (Button) findViewById(R.id.six_btn);
		sevenButton = (Button) findViewById(R.id.seven_btn);
		eightButton = (Button) findViewById(R.id.eight_btn);
		nineButton = (Button) findViewById(R.id.nine_btn);
		zeroButton = (Button) findViewById(R.id.zero_btn);
		okButton = (Button) findViewById(R.id.ok_key_btn);
		backspaceButton = (Button) findViewById(R.id.bak_keypad_btn);
		knobImage = (ImageView) findViewById(R.id.rotating_knob);
		leftSlideLayout = (LinearLayout) findViewById(R.id.left_slide_ll);
		rightSlideLayout = (LinearLayout) findViewById(R.id.right_slide_ll);
		dotsContainer = (LinearLayout) findViewById(R.id.hidden_passkey);

		// set on click listener to each buttons
		forgetButton.setOnClickListener(new SendPasskeyClickListener(this));
		clearButton.setOnClickListener(new ClearDigitsClickListener(this));
		oneButton.setOnClickListener(new Digit1ClickListener(this));
		twoButton.setOnClickListener(new Digit2ClickListener(this));
		threeButton.setOnClickListener(new Digit3ClickListener(this));
		fourButton.setOnClickListener(new Digit4ClickListener(this));
		fiveButton.setOnClickListener(new Digit5ClickListener(this));
		sixButton.setOnClickListener(new Digit6ClickListener(this));
		sevenButton.setOnClickListener(new Digit7ClickListener(this));
		eightButton.setOnClickListener(new Digit8ClickListener(this));
		nineButton.setOnClickListener(new Digit9ClickListener(this));
		zeroButton.setOnClickListener(new Digit0ClickListener(this));
		okButton.setOnClickListener(new SubmitPasswordClickListener(this));
		backspaceButton.setOnClickListener(new DeleteDigitClickListener(this));
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		this.finish();
	}

	/**
	 * Required by Animation.AnimationListener; nothing is done when an animation ends, repeats or
	 * starts.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
