/*
 * Launch screen that either asks for the passkey on an on-screen keypad or shows a loading view
 * and starts background work. onCreate reads the togglepasskey preference once. When it is on,
 * onCreate inflates the keypad layout and wires each button to its own listener class, each given
 * this activity. When it is off, onCreate inflates the plain splash layout and executes
 * SplashLoadTask. Package-private fields such as enteredDigits, password and the slide layouts are
 * reachable from those same-package listener and task classes.
 */
package com.calvetec.filelocker;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class Splash extends Activity implements Animation.AnimationListener {

	private boolean passkeyEnabled;
	String password, guestPassword, savedMailId;
	Boolean internetAvailable = false;
	ProgressBar progressBar;
	private Button forgetButton, clearButton, oneButton, twoButton,
			threeButton, fourButton, fiveButton, sixButton, sevenButton,
			eightButton, nineButton, zeroButton, okButton, backspaceButton;
	LinearLayout rightSlideLayout, leftSlideLayout, passwordDotsLayout;
	/**
	 * Created empty with each activity instance, so a recreated screen starts with no digits
	 * entered.
	 */
	ArrayList<String> enteredDigits = new ArrayList<String>();
	Animation moveRightAnimation, moveLeftAnimation, rotateAnimation;
	ImageView knobImage;
	int dotSize;

	NetworkChecker networkChecker;
	boolean firstRun, passkeyRequested;

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/** called when the window is attached */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Sets the window surface to 32-bit RGBA, 8 bits per channel, once the window is attached.
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, since Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// getDimension returns pixels for the current density as a float; the cast truncates, so
		// 12.75 becomes 12.
		dotSize = (int) getResources().getDimension(
				R.dimen.astrik_Pass);

		// app installed first time
		firstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("appInstalledfirsttime", false);

		passkeyEnabled = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getBoolean("togglepasskey", false);

		// A fixed default string is returned when no password has been stored, so the field holds
		// a non-null string even before one is saved.
		password = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getString(
				"password", "xgtyu56");
		guestPassword = getSharedPreferences("PREFERENCE", MODE_PRIVATE)
				.getString("passwordGuest", "ygtyu56");

		moveRightAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.move_right);
		moveLeftAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.move_left);
		rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rotate);

		// The animations are loaded and given this listener in both branches, before the layout is
		// chosen.
		rotateAnimation.setAnimationListener(this);
		moveRightAnimation.setAnimationListener(this);
		moveLeftAnimation.setAnimationListener(this);
		// Read once in onCreate; changing the preference later does not switch layouts until the
		// activity is created again.
		if (passkeyEnabled) {
			setContentView(R.layout.splashscreenpassword);
			// The progress bar is looked up from whichever layout was inflated, since each layout
			// uses its own id.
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
			passwordDotsLayout = (LinearLayout) findViewById(R.id.hidden_passkey);

			forgetButton.setOnClickListener(new ForgotPasskeyClickListener(this));
			clearButton.setOnClickListener(new PasswordClearListener(this));
			oneButton.setOnClickListener(new PasskeyDigit1Listener(this));
			twoButton.setOnClickListener(new PasskeyDigit2Listener(this));
			threeButton.setOnClickListener(new PasskeyDigit3Listener(this));
			fourButton.setOnClickListener(new PasskeyDigit4Listener(this));
			fiveButton.setOnClickListener(new PasskeyDigit5Listener(this));
			sixButton.setOnClickListener(new PasskeyDigit6Listener(this));
			sevenButton.setOnClickListener(new PasskeyDigit7Listener(this));
			eightButton.setOnClickListener(new DigitEightClickListener(this));
			nineButton.setOnClickListener(new DigitNineClickListener(this));
			zeroButton.setOnClickListener(new DigitZeroClickListener(this));
			okButton.setOnClickListener(new PasswordSubmitListener(this));
			backspaceButton.setOnClickListener(new PasswordBackspaceListener(this));

		} else {
			setContentView(R.layout.splashscreen);
			progressBar = (ProgressBar) findViewById(R.id.splashscreen_loading);

			// No task is started when the keypad layout is shown.
			new SplashLoadTask(this).execute();
		}
	}


}
