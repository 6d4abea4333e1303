/*
 * Robolectric runs the launcher and the main menu with no ad ready and checks that neither one
 * waits. The launcher opens MainMenuList as the root of a fresh task and finishes. Back on the
 * menu finishes it at once.
 */
package com.cymevan.shivasenaparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherWithNoAdReadyOpensTheMainMenuAsANewTaskAndFinishes() {
		AdBuddizAdLoad launcher = Robolectric.buildActivity(AdBuddizAdLoad.class).setup().get();

		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MainMenuList.class.getName(), next.getComponent().getClassName());
		// The mask passes only when both flags are set, and any other flags on the intent are
		// ignored.
		int newRoot = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(newRoot, next.getFlags() & newRoot);
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void backOnTheMainMenuLeavesWhenNoAdIsReady() {
		MainMenuList menu = Robolectric.buildActivity(MainMenuList.class).setup().get();

		menu.onBackPressed();

		assertTrue(menu.isFinishing());
	}
}
