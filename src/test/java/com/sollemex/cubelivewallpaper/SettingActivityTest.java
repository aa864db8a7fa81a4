/*
 * Opens SettingActivity under Robolectric and checks what each visit does: which ad is asked for,
 * the typeface on its texts, and the visit count kept in Preferences. It also checks that the
 * speed and theme dialogs show the stored values and save new ones, and that pressing back starts
 * the rating prompt only on even, unrated visits. The test reads and writes the same stored
 * settings the activity uses.
 */
package com.sollemex.cubelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private final Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());

	private static SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	@Test
	public void visitsAskForMoreAppsThenAnInterstitial() {
		// as in a new process
		SettingActivity.check = true;
		// These static fields keep their values across tests in one run, so they are set before
		// the visits are counted.
		SettingActivity.checknew = false;
		// Clearing earlier log lines leaves only these two visits in the count.
		ShadowLog.clear();
		open();
		open();
		List<String> asked = new ArrayList<>();
		// The ad library logs the name of each show call under this tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChartBoost")) {
			asked.add(item.msg);
		}
		assertEquals(List.of("showMoreApps", "showInterstitial"), asked);
	}

	@Test
	public void opensWithTheAssetFontAndCountsTheVisit() {
		SettingActivity activity = open();
		assertNotNull(activity.tf);
		assertSame(activity.tf, activity.SettingText.getTypeface());
		assertSame(activity.tf, activity.ThemeText.getTypeface());
		// Stored settings start empty in each Robolectric test, so one opening gives a count of 1.
		assertEquals(1, preferences.getRateThisAppCount());
	}

	@Test
	public void speedDialogShowsAndSavesTheSpeed() {
		preferences.setSpeed_controler(40);
		open().speed.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		SeekBar bar = dialog.findViewById(R.id.SeekBar01);
		assertEquals(40, bar.getProgress());
		bar.setProgress(70);
		// setProgress alone does not call onStopTrackingTouch, where the speed is expected to be
		// saved, so the test calls it.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(70f, preferences.getSpeed_controler(), 0);
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void themePickerShowsAndSavesTheTheme() {
		preferences.setTheme_controler(2);
		open().theme.performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Pick a Theme", shadowOf(picker).getTitle());
		assertEquals(List.of("Pink", "Yellow", "Green"), List.of(shadowOf(picker).getItems()));
		assertEquals(2, picker.getListView().getCheckedItemPosition());
		// Each pick is expected to be saved at once, with the picker still open.
		shadowOf(picker).clickOnItem(1);
		assertEquals(1f, preferences.getTheme_controler(), 0);
		shadowOf(picker).clickOnItem(2);
		assertEquals(2f, preferences.getTheme_controler(), 0);
	}

	/**
	 * Sends a back key press, which must finish the activity, and returns the activity so its
	 * started activity can be read.
	 */
	private static SettingActivity back(SettingActivity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		return activity;
	}

	/**
	 * Visits count 1 to 4 within this test, and the prompt is expected only on an even count while
	 * no rating is stored.
	 */
	@Test
	public void backAsksForARatingOnEvenUnratedVisits() {
		// first visit: odd count
		assertNull(shadowOf(back(open())).getNextStartedActivity());
		// second visit: even count, unrated
		Intent rate = shadowOf(back(open())).getNextStartedActivity();
		assertEquals(Toast_activity.class.getName(), rate.getComponent().getClassName());
		preferences.setRateThisAppPref(true);
		// This third visit counts even though back is not pressed.
		open();
		// fourth visit: even count, rated
		assertNull(shadowOf(back(open())).getNextStartedActivity());
	}
}
