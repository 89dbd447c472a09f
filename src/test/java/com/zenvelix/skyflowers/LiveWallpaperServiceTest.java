/*
 * Tests LiveWallpaperService by driving it through RunningWallpaper, which shows it on a 320x470
 * surface with an accelerometer. The checks cover sprite counts and parked spares, moving while
 * shown and freezing while hidden, the choice of art set by screen size, taps, drags, home screen
 * offsets, shakes and surface rotation. Most tests change shared static settings, so each one
 * begins from the restored defaults.
 */
package com.zenvelix.skyflowers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
	@Before
	public void setUp() {
		RunningWallpaper.resetSettings();
	}

	@Test
	public void shownWallpaperMovesItsCreaturesAndStopsWhileHidden() {
		// The defaults allocate 15 butterflies, 12 bees, 30 seeds and 8 clouds, but only 4, 3, 15
		// and 4 of them move. That makes bee 3, seed 15 and cloud 4 the first spares.
		RunningWallpaper w = new RunningWallpaper();
		LiveWallpaperService s = w.service;
		assertEquals(15, s.motyl.size() + s.motylleft.size() + s.motylright.size());
		assertEquals(12, s.bee.size());
		assertEquals(30, s.dandelion.size());
		assertEquals(8, s.chmura.size());
		float seedX = s.dandelion.get(0).getX();
		float cloudX = s.chmura.get(0).getX();
		w.frames(500);
		assertNotEquals(seedX, s.dandelion.get(0).getX(), 0.01f);
		assertNotEquals(cloudX, s.chmura.get(0).getX(), 0.01f);
		// beyond the counts, the spare ones stay parked off screen
		assertEquals(99999, s.bee.get(3).getX(), 0);
		assertEquals(99999, s.motylright.get(1).getX(), 0);
		assertEquals(9999, s.dandelion.get(15).getX(), 0);
		assertEquals(-99999, s.chmura.get(4).getX(), 0);
		// While shown, exactly one sensor listener is registered; hiding removes it.
		assertTrue(shadowOf(w.sensorManager).getListeners().size() == 1);

		w.engine.onVisibilityChanged(false);
		assertTrue(shadowOf(w.sensorManager).getListeners().isEmpty());
		cloudX = s.chmura.get(0).getX();
		w.frames(500);
		// Hidden, the cloud keeps its exact x through 500 ms, because frames are no longer posted.
		assertEquals(cloudX, s.chmura.get(0).getX(), 0);

		w.engine.onVisibilityChanged(true);
		w.frames(100);
		assertNotEquals(cloudX, s.chmura.get(0).getX(), 0.01f);
		assertTrue(shadowOf(w.sensorManager).getListeners().size() == 1);
	}

	@Test
	public void artSetFollowsTheScreensLargerSide() {
		// Each row pairs screen qualifiers with the expected art set. The larger side picks the
		// set, and the 1024 dp band gets the 1280x2048 set.
		String[][] bands = {
			{"w240dp-h320dp", "320x512"}, {"w320dp-h480dp", "480x768"}, {"w480dp-h800dp", "800x1280"},
			{"w480dp-h854dp", "854x1366"}, {"w540dp-h960dp", "960x1536"}, {"w600dp-h1024dp", "1280x2048"}};
		for (String[] band : bands) {
			RuntimeEnvironment.setQualifiers(band[0]);
			LiveWallpaperService s = Robolectric.setupService(LiveWallpaperService.class);
			// Creating the surface is enough to load the art; no surface size is given.
			s.onCreateEngine().onSurfaceCreated(null);
			// the background of a set is its name turned on its side
			assertEquals(band[1], (int) s.background.getHeight() + "x" + (int) s.background.getWidth());
		}
	}

	@Test
	public void tapBlowsSeedsInTheFieldAndSpeedsTheNearestCreatureElsewhere() {
		RunningWallpaper w = new RunningWallpaper();
		LiveWallpaperService s = w.service;
		// (10,10) lies in the dandelion field; the new seeds only appear once a frame has run.
		w.engine.onCommand("android.wallpaper.tap", 10, 10, 0, null, false);
		// the tapping thread leaves the seeds and the scene to the engine's update, where mainLoop removes seeds
		assertEquals(0, s.dandelionstouch.size());
		w.frames(20);
		assertEquals(7, s.dandelionstouch.size());
		for (int i = 0; i < 10; i++) {
			w.engine.onCommand("android.wallpaper.tap", 10, 10, 0, null, false);
		}
		w.frames(20);
		// no more once 50 fly
		assertEquals(56, s.dandelionstouch.size());

		// the bee is centred under the tap, where the background's corner meets the screen's
		float left = s.background.getSceneCenterCoordinates()[0] - s.background.getWidthScaled() / 2;
		float top = s.background.getSceneCenterCoordinates()[1] - s.background.getHeightScaled() / 2;
		s.bee.get(0).setPosition(left + 300 - s.bee.get(0).getWidthScaled() / 2, top + 400 - s.bee.get(0).getHeightScaled() / 2);
		w.engine.onCommand("android.wallpaper.tap", 300, 400, 0, null, false);
		// The nearest creature, bee 0, is sped up to 4, butterfly 0 keeps speed 1, and this tap
		// outside the field blows no seeds.
		assertEquals(4, s.beespeed[0], 0);
		assertEquals(1, s.motylspeed[0], 0);
		assertEquals(56, s.dandelionstouch.size());

		LiveWallpaperService.simulatedscrolling = false;
		s.beespeed[0] = 1;
		w.engine.onCommand("android.wallpaper.tap", 300, 400, 0, null, false);
		assertEquals(4, s.beespeed[0], 0);

		// With touch off, neither a field tap nor a creature tap has any effect.
		LiveWallpaperService.touch = false;
		s.beespeed[0] = 1;
		s.dandelionstouch.clear();
		w.engine.onCommand("android.wallpaper.tap", 10, 10, 0, null, false);
		w.engine.onCommand("android.wallpaper.tap", 300, 400, 0, null, false);
		assertEquals(0, s.dandelionstouch.size());
		assertEquals(1, s.beespeed[0], 0);
	}

	@Test
	public void draggingScrollsTheMeadowAndAFastSwipeGoesOn() {
		RunningWallpaper w = new RunningWallpaper();
		LiveWallpaperService s = w.service;
		float backgroundX = s.background.getX();
		float seedX = s.dandelion.get(0).getX();
		// Dragging left from 300 to 150 moves the background and the seeds left.
		w.engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
		w.engine.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 250));
		w.engine.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 150));
		assertTrue(s.background.getX() < backgroundX);
		assertTrue(s.dandelion.get(0).getX() < seedX);
		// The release follows a fast move, so the meadow keeps sliding over the next 200 ms of
		// frames.
		w.engine.onTouchEvent(touch(MotionEvent.ACTION_UP, 150));
		backgroundX = s.background.getX();
		w.frames(200);
		assertTrue(s.background.getX() < backgroundX);

		// with scroll off, dragging leaves the meadow where it is
		LiveWallpaperService.simulatedscrolling = false;
		backgroundX = s.background.getX();
		w.engine.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		w.engine.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
		assertEquals(backgroundX, s.background.getX(), 0);
	}

	@Test
	public void homeScreenPagesMoveTheMeadowWhenScrollIsOff() {
		LiveWallpaperService.simulatedscrolling = false;
		RunningWallpaper w = new RunningWallpaper();
		LiveWallpaperService s = w.service;
		float seedX = s.dandelion.get(0).getX();
		// Arguments are x offset 0.5 and x step 0.25. The background stays at x 0 while seed 0
		// shifts left by 512 times movescale.
		w.engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(0, s.background.getX(), 0.01f);
		assertEquals(seedX - 512 * LiveWallpaperService.movescale, s.dandelion.get(0).getX(), 0.01f);

		LiveWallpaperService.simulatedscrolling = true;
		// With scroll on, a page offset of 1 still leaves the background at x 0.
		w.engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
		assertEquals(0, s.background.getX(), 0.01f);
	}

	@Test
	public void shakeTurnsFlyingButterfliesAndBeesAndSpeedsThemUp() {
		RunningWallpaper w = new RunningWallpaper();
		LiveWallpaperService s = w.service;
		// Setting every delay to -1 puts each bee and butterfly in the state the shake acts on.
		Arrays.fill(s.motyldelay, -1);
		Arrays.fill(s.beedelay, -1);
		for (int i = 0; i < 5; i++) {
			// |sqrt(0.25 + 96.04 + 1) - 9.807| is about 0.06, well under the force of 8, so these
			// readings count for nothing.
			accelerate(w, 0.5f, 9.8f, 1f);
		}
		assertEquals(1, s.beespeed[0], 0);

		for (int i = 0; i < 3; i++) {
			// sqrt(225 + 96.04 + 144) - 9.807 is about 11.76, which is at least 8, and three such
			// readings close together make one shake.
			accelerate(w, 15f, 9.8f, 12f);
		}
		assertEquals(-90, LiveWallpaperService.beekierunek[0], 0);
		assertTrue(s.beespeed[0] > 1);
		assertEquals(-90, LiveWallpaperService.motylkierunek[0], 0);
		assertTrue(s.motylspeed[0] > 1);

		LiveWallpaperService.shake = false;
		LiveWallpaperService.beekierunek[0] = 0;
		s.beespeed[0] = 1;
		// Sleeping past the 300 ms pause resets the move count, so the next three readings would
		// make a fresh shake that the switched-off setting must ignore.
		SystemClock.sleep(1000);
		for (int i = 0; i < 3; i++) {
			accelerate(w, 15f, 9.8f, 12f);
		}
		assertEquals(0, LiveWallpaperService.beekierunek[0], 0);
		assertEquals(1, s.beespeed[0], 0);
	}

	@Test
	public void turningTheSurfaceRescalesTheBackgroundToCoverIt() {
		RunningWallpaper w = new RunningWallpaper();
		LiveWallpaperService s = w.service;
		// On a 470x320 surface the height sets the scale, so the background is 320 high and at
		// least 470 wide, and each sprite is scaled by the same factor, 320 / background height.
		w.engine.onSurfaceChanged(null, 0, 470, 320);
		assertEquals(320, s.background.getHeightScaled(), 0.01f);
		assertTrue(s.background.getWidthScaled() >= 470);
		assertEquals(s.bee.get(0).getWidth() * 320 / s.background.getHeight(), s.bee.get(0).getWidthScaled(), 0.01f);

		// too wide for the height's scale: the width decides
		w.engine.onSurfaceChanged(null, 0, 1000, 320);
		assertEquals(1000, s.background.getWidthScaled(), 0.01f);
		assertTrue(s.background.getHeightScaled() >= 320);
		assertEquals(s.dandelion.get(0).getWidth() * 1000 / s.background.getWidth(), s.dandelion.get(0).getWidthScaled(), 0.01f);
	}

	/**
	 * Every touch sits at y 400 with a down time and event time of 0; only the action and x vary.
	 */
	private static MotionEvent touch(int action, float x) {
		return MotionEvent.obtain(0, 0, action, x, 400, 0);
	}

	/**
	 * The reading goes to every listener registered with the shadow manager, including the
	 * wallpaper's shake listener.
	 */
	private static void accelerate(RunningWallpaper w, float x, float y, float z) {
		shadowOf(w.sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(w.accelerometer, new float[] {x, y, z}).build());
	}
}
