/*
 * Robolectric tests of the settings activity. They check that each chosen list or checkbox value
 * reaches the static fields of LiveWallpaperService and, after some frames, decides which spare
 * sprites move. They also check that each link preference starts a view intent and that the rater
 * asks on the fifth open. Since opening the activity counts as a launch, every open in these tests
 * advances the rater.
 */
package com.zenvelix.skyflowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CubeWallpaper2SettingsTest {
	/**
	 * The settings write static fields that outlive a single test, so the defaults are restored
	 * before each one.
	 */
	@Before
	public void setUp() {
		RunningWallpaper.resetSettings();
	}

	/**
	 * setup() takes a fresh activity through create, start and resume, and that counts as one
	 * rater launch.
	 */
	private static CubeWallpaper2Settings open() {
		return Robolectric.buildActivity(CubeWallpaper2Settings.class).setup().get();
	}

	private static void choose(CubeWallpaper2Settings settings, String key, String value) {
		((ListPreference) settings.findPreference(key)).setValue(value);
	}

	/**
	 * The button's effect is only seen after the main looper is idled, so the started intent is
	 * checked after that.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chosenSettingsReachTheRunningWallpaper() {
		RunningWallpaper w = new RunningWallpaper();
		CubeWallpaper2Settings settings = open();
		choose(settings, "fps", "20");
		// 20 frames a second gives 1,000,000,000 / 20 = 50,000,000 ns per frame.
		assertEquals(50000000L, LiveWallpaperService.mPreferredFrameLengthNanoseconds);
		choose(settings, "touch", "0");
		assertFalse(LiveWallpaperService.touch);
		choose(settings, "acc", "0");
		assertFalse(LiveWallpaperService.shake);
		choose(settings, "speed", "2");
		// Index 2 gives 0.79 and index 0 gives 0.44, on either side of the 0.57 default.
		assertEquals(0.79f, LiveWallpaperService.globalspeed, 0);
		choose(settings, "speed", "0");
		assertEquals(0.44f, LiveWallpaperService.globalspeed, 0);
		((CheckBoxPreference) settings.findPreference("scroll")).setChecked(false);
		assertFalse(LiveWallpaperService.simulatedscrolling);

		// the counts bring on the spare creatures or park them
		choose(settings, "bees", "12");
		choose(settings, "bfs", "15");
		choose(settings, "clouds", "2");
		choose(settings, "dandelions", "0");
		// The new counts only show after the frames have run.
		w.frames(100);
		// With 12 bees, the last one (index 11) has left its parked x of 99999. Likewise 15
		// butterflies free motylleft index 4, while 2 clouds park index 2 at -99999 and 0 seeds
		// park index 0 at 9999.
		assertTrue(w.service.bee.get(11).getX() < 99999);
		assertTrue(w.service.motylleft.get(4).getX() < 99999);
		assertEquals(-99999, w.service.chmura.get(2).getX(), 0);
		assertEquals(9999, w.service.dandelion.get(0).getX(), 0);
	}

	@Test
	public void eachLinkStartsItsIntent() {
		CubeWallpaper2Settings settings = open();
		// Each row pairs a preference key with the data string its intent is expected to carry.
		String[][] links = {
			{"website", "http://www.facebook.com/ExampleDeveloper"},
			{"rate", "market://details?id=com.zenvelix.skyflowers"},
			{"more", "https://play.google.com/store/apps/developer?id=ExampleDeveloper"},
			{"buy", "market://details?id=com.zenvelix.skyflowersfull"}};
		for (String[] link : links) {
			shadowOf(settings.findPreference(link[0])).click();
			// getNextStartedActivity removes the intent it returns, so each pass of the loop sees
			// only its own link's intent.
			Intent started = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(link[1], started.getDataString());
		}
		shadowOf(settings.findPreference("share")).click();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps a send intent in a chooser, and the store page text sits on the inner intent
		// in EXTRA_INTENT.
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.zenvelix.skyflowers", shared.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void raterAsksOnceEnoughLaunchesHavePassedAndRateOpensTheStore() {
		// Opens 1 to 4 stay under the threshold, so no dialog exists yet; the fifth open shows it.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			open();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		CubeWallpaper2Settings settings = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.zenvelix.skyflowers", shadowOf(settings).getNextStartedActivity().getDataString());
	}

	@Test
	public void raterAsksAgainAfterLaterButNeverAfterNever() {
		// Five opens bring the prompt and Later dismisses it. The sixth open (count 6) asks again,
		// and No thanks sets the flag, so the seventh open shows nothing. reset() clears the
		// latest dialog so that the final null check only sees a new one.
		for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			open();
		}
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		ShadowAlertDialog.reset();
		open();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		ShadowAlertDialog.reset();
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
