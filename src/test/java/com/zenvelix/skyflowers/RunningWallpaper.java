package com.zenvelix.skyflowers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorBuilder;

/** Test helper: the wallpaper as the system runs it, on a phone with an accelerometer. */
class RunningWallpaper {
	/**
	 * The accelerometer is added before the service binds, so it can find one from its start.
	 */
	final SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	final Sensor accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();
	final LiveWallpaperService service;
	final WallpaperService.Engine engine;

	/** The settings' defaults, which the tests' changes to the shared statics must not outlive. */
	static void resetSettings() {
		LiveWallpaperService.BEES = 3;
		LiveWallpaperService.BFS = 4;
		LiveWallpaperService.DANDELIONS = 15;
		LiveWallpaperService.CLOUDS = 4;
		LiveWallpaperService.touch = true;
		LiveWallpaperService.shake = true;
		LiveWallpaperService.simulatedscrolling = true;
		LiveWallpaperService.globalspeed = 0.57f;
		// About 1,000,000,000 / 38 ns, so 38 frames per second.
		LiveWallpaperService.mPreferredFrameLengthNanoseconds = 26315789L;
	}

	/** Binds the service and gives its engine a surface of the display's size, shown. */
	RunningWallpaper() {
		shadowOf(sensorManager).addSensor(accelerometer);
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		// A 320 x 470 portrait surface.
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 320, 470);
		engine.onVisibilityChanged(true);
	}

	/**
	 * Moves the main looper's clock on, running the frames posted there; no real time passes.
	 */
	void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
