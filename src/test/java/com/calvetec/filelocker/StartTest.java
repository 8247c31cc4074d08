/*
 * Drives the app from its launcher entry under Robolectric and checks where the start leads,
 * depending on the stored togglepasskey preference. With it unset, the splash hands over to
 * MainActivity, which shows all five tab titles and the empty image page. With it set, the splash
 * stays on screen with its keypad, the OK key and an empty passkey group.
 */
package com.calvetec.filelocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from its launcher icon; each test prints the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void withoutPasskeyTheStartReachesTheVaultTabs() {
		Activity splash = AppDriver.launch();
		assertTrue(splash instanceof Splash);
		Activity main = AppDriver.follow(splash);
		// The image page's text appears only after its loader posts back, so the screen is polled
		// up to 100 rounds; if it never comes, the assertion below fails and shows the screen
		// text.
		for (int i = 0; i < 100 && !AppDriver.describe(main).contains("No Images in Vault."); i++) AppDriver.settle(100);
		String screen = AppDriver.describe(main);
		System.out.println(screen);
		assertTrue(main instanceof MainActivity);
		for (String tab : new String[] {"IMAGE", "AUDIO", "VIDEO", "DOCUMENT", "OTHER"}) {
			assertTrue(screen, screen.contains(tab));
		}
		assertTrue(screen, screen.contains("No Images in Vault."));
	}

	@Test
	public void withPasskeyTheStartShowsTheKeypad() {
		AppDriver.pref("togglepasskey", true);
		Activity splash = AppDriver.launch();
		String screen = AppDriver.describe(splash);
		System.out.println(screen);
		assertTrue(splash.findViewById(R.id.ok_key_btn).isShown());
		assertTrue(screen, screen.contains("[1]") && screen.contains("[0]"));
		assertEquals(0, ((android.view.ViewGroup) splash.findViewById(R.id.hidden_passkey)).getChildCount());
	}
}
