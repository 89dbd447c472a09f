/*
 * Feeds ShakeEventListener synthetic accelerometer readings directly. Gravity and small movements
 * stay under the force threshold, and strong movements a second apart never build a run. Eight
 * quick strong readings fire once, because the callback comes only on the third move of a run;
 * after a pause, a new run fires again.
 */
package com.zenvelix.skyflowers;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class ShakeEventListenerTest {
	private final Sensor accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build();
	private final ShakeEventListener listener = new ShakeEventListener();
	private int shakes = 0;

	@Test
	public void aFewStrongMovementsCloseTogetherAreOneShake() {
		listener.setOnShakeListener(() -> shakes++);
		// gravity and small movements are no shake
		move(5, 0f, 9.81f, 0f);
		// |sqrt(4 + 81 + 9) - 9.807| is about 0.11, under 8.
		move(5, 2f, 9f, 3f);
		assertEquals(0, shakes);
		// strong movements far apart are no shake
		for (int i = 0; i < 3; i++) {
			move(1, 15f, 9.8f, 12f);
			// A 1000 ms gap is over the 300 ms pause, so each strong reading starts the count
			// again at 1.
			SystemClock.sleep(1000);
		}
		assertEquals(0, shakes);
		// close together they are, once however long it goes on
		move(8, 15f, 9.8f, 12f);
		assertEquals(1, shakes);
		SystemClock.sleep(1000);
		// |-20| - 9.807 is about 10.19, which is at least 8, and after the pause these three
		// readings make a new run.
		move(3, -20f, 0f, 0f);
		assertEquals(2, shakes);
	}

	private void move(int times, float x, float y, float z) {
		for (int i = 0; i < times; i++) {
			listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
		}
	}
}
