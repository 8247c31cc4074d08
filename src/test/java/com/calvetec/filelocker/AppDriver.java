package com.calvetec.filelocker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.security.Permission;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app under Robolectric the way a device would: launcher start, then each screen it opens. */
final class AppDriver {

	private AppDriver() {
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void pref(String key, Object value) {
		android.content.SharedPreferences.Editor e = app().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
		else if (value instanceof Integer) e.putInt(key, (Integer) value);
		else e.putString(key, (String) value);
		e.commit();
	}

	/** Starts the app from its launcher intent. */
	static Activity launch() {
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(launcher);
	}

	/** Creates, starts and resumes the activity the intent names. */
	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity a = Robolectric.buildActivity(cls, intent).setup().get();
			settle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper, giving background tasks time to post back, for about the given time. */
	static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
	}

	static void settle() {
		settle(300);
	}

	/** Waits for the next activity that {@code from} starts (explicit intent) and returns its intent. */
	static Intent nextStarted(Activity from) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			Intent i = shadowOf(from).getNextStartedActivity();
			if (i != null) return i;
			settle(100);
		}
		throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
	}

	/** Waits for the next screen that {@code from} opens, and opens it. */
	static Activity follow(Activity from) {
		Intent i = nextStarted(from);
		ComponentName c = i.getComponent();
		if (c == null) throw new AssertionError("not a screen of the app: " + i);
		return start(i);
	}

	/** The screen's name and every text it shows, in layout order. */
	static String describe(Activity a) {
		StringBuilder sb = new StringBuilder(a.getClass().getSimpleName()).append(":");
		texts(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	/**
	 * Clicks a view whose listener ends the process with System.exit. A security manager turns the
	 * exit into an exception for the length of the click; returns "exit <status>".
	 */
	@SuppressWarnings("removal")
	static String clickTrappingExit(View v) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			v.performClick();
		} catch (SecurityException e) {
			return e.getMessage();
		} finally {
			System.setSecurityManager(before);
		}
		throw new AssertionError("the click did not exit");
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(" [").append(((TextView) v).getText()).append("]");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
		}
	}
}
