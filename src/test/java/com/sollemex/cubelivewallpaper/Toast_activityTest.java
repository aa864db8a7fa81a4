/*
 * Opens the rating prompt and checks its three ways out. The later button finishes without opening
 * anything or storing a rating. Any key closes the prompt. The rate button opens the app's store
 * page with ACTION_VIEW, stores the rating and finishes, and still stores it and finishes when no
 * app can open that page.
 */
package com.sollemex.cubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Toast_activityTest {
	private final Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());

	private static Toast_activity open() {
		return Robolectric.buildActivity(Toast_activity.class).setup().get();
	}

	@Test
	public void rateOpensTheStoreLaterAndAnyKeyClose() {
		Toast_activity later = open();
		later.findViewById(R.id.later_button_id).performClick();
		assertTrue(later.isFinishing());
		assertNull(shadowOf(later).getNextStartedActivity());
		assertFalse(preferences.getRateThisAppPref());

		Toast_activity key = open();
		// A volume key rather than back, so any key is expected to close the prompt.
		key.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(key.isFinishing());

		Toast_activity rate = open();
		rate.findViewById(R.id.rating_button_id).performClick();
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.sollemex.cubelivewallpaper", store.getDataString());
		assertTrue(preferences.getRateThisAppPref());
		assertTrue(rate.isFinishing());
	}

	@Test
	public void rateWithNoStoreAppStillRecordsTheRating() {
		// Makes startActivity throw when no installed activity can take the intent, as when no
		// store app is present.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Toast_activity rate = open();
		rate.findViewById(R.id.rating_button_id).performClick();
		assertTrue(preferences.getRateThisAppPref());
		assertTrue(rate.isFinishing());
	}
}
