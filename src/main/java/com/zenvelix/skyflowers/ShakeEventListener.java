package com.zenvelix.skyflowers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

public class ShakeEventListener implements SensorEventListener {
	// a movement is strong when the acceleration beyond gravity reaches this (m/s2)
	private static final float MIN_FORCE = 8f;
	// a shake is this many strong movements...
	private static final int MIN_MOVES = 3;
	// ...each no longer than this after the one before (ms)
	private static final long MAX_PAUSE = 300;

	private OnShakeListener mShakeListener;
	private long mLastMoveTime;
	private int mMoves = 0;

	public interface OnShakeListener {
		public void onShake();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent se) {
		float x = se.values[0];
		float y = se.values[1];
		float z = se.values[2];
		float force = Math.abs((float) Math.sqrt(x*x+y*y+z*z) - SensorManager.GRAVITY_EARTH);
		if(force < MIN_FORCE)return;
		long now = SystemClock.uptimeMillis();
		if(now - mLastMoveTime > MAX_PAUSE)mMoves = 0;
		mLastMoveTime = now;
		mMoves++;
		// once a shake, however long it goes on
		if(mMoves == MIN_MOVES && mShakeListener != null)mShakeListener.onShake();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
