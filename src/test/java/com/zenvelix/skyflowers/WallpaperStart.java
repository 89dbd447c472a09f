/*
 * Prints, rather than asserts, what each stage gives: the art set and background scale, list sizes
 * against the moving counts, and the first sprite of each kind at 0.1 s and 3.1 s. It then prints
 * the seeds a tap blows, positions when hidden and a second later so the two can be compared, and
 * the key and title of every top-level preference.
 */
package com.zenvelix.skyflowers;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;
import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: does the system's part only. It binds the wallpaper service, creates its engine, gives it
 * a phone's surface, shows it for a few seconds, taps it, then opens the settings screen.
 * Run by the README's start command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class WallpaperStart {
	@Test
	public void start() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		// The 480x800 surface matches the qualifier, which LiveWallpaperServiceTest maps to the
		// 800x1280 art set.
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 480, 800);
		// The art set's name is the background's height and then its width.
		System.out.println("art set: gfx/" + (int) service.background.getHeight() + "x" + (int) service.background.getWidth()
				+ ", background scaled to " + service.background.getWidthScaled() + "x" + service.background.getHeightScaled());
		System.out.println("sprites: " + (service.motyl.size() + service.motylleft.size() + service.motylright.size()) + " butterflies, "
				+ service.bee.size() + " bees, " + service.dandelion.size() + " dandelion seeds, " + service.chmura.size() + " clouds"
				+ "; moving: " + LiveWallpaperService.BFS + " butterflies, " + LiveWallpaperService.BEES + " bees, "
				+ LiveWallpaperService.DANDELIONS + " seeds, " + LiveWallpaperService.CLOUDS + " clouds");

		engine.onVisibilityChanged(true);
		// idleFor runs the frames posted on the main looper during that time; before the engine
		// was shown, none were posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		print("shown 0.1 s", service);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		print("shown 3.1 s", service);

		// (20,20) lies in the dandelion field. The seeds only join the list during a frame, hence
		// the 20 ms that follow.
		engine.onCommand("android.wallpaper.tap", 20, 20, 0, null, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		System.out.println("tap in the dandelion field: " + service.dandelionstouch.size() + " seeds blown");
		engine.onVisibilityChanged(false);
		print("hidden", service);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		print("hidden 1 s later", service);

		// Opening the settings also counts as one rater launch.
		CubeWallpaper2Settings settings = Robolectric.buildActivity(CubeWallpaper2Settings.class).setup().get();
		PreferenceScreen screen = settings.getPreferenceScreen();
		System.out.println("settings screen:");
		// Only top-level entries are listed; a group shows its own key and title, not its
		// children's.
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			System.out.println("  " + screen.getPreference(i).getKey() + ": " + screen.getPreference(i).getTitle());
		}
	}

	private static void print(String when, LiveWallpaperService service) {
		System.out.println(when + ": butterfly " + at(service.motyl) + ", bee " + at(service.bee)
				+ ", seed " + at(service.dandelion) + ", cloud " + at(service.chmura));
	}

	private static String at(List<? extends Sprite> sprites) {
		// Only index 0 is read, so each list passed in must hold at least one sprite.
		return String.format("(%.1f, %.1f)", sprites.get(0).getX(), sprites.get(0).getY());
	}
}
