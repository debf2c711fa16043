/*
 * Hosts the game in a full-screen GLSurfaceView whose renderer is a new MyApp. It passes touches
 * to MyApp.Touch and accelerometer values to MyApp._accelerometer. The GL thread, the sensor and
 * any music pause and resume with the activity, and the music is released on destroy. A static
 * leaderboard client lets any code report scores through ReportScore.
 */
package com.SelteRa.iFishingSlots;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import leaderboard.LeaderboardClient;

/**
 * The launcher activity: a full-screen GL view drawn by MyApp, with touches and accelerometer
 * readings handed to it.
 */
public class Run extends Activity implements AccelerometerListener, SensorEventListener {

	/**
	 * Created in onCreate; until then ReportScore ignores scores.
	 */
	public static LeaderboardClient agsClient;

	GLSurfaceView view;
	SensorManager sensorManager;

	public static void ReportScore(long score, String board) {
		if (agsClient != null) agsClient.submitScore(board, score);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApp.context = getApplicationContext();
		// A new activity gets a new GL context, so the game starts again from its save.
		MyApp._state = Common.States.kState_StandBy;

		view = new GLSurfaceView(this);
		view.setRenderer(new MyApp());
		// Returning true claims the whole gesture, so the view also receives the move and up
		// events that Touch needs.
		view.setOnTouchListener((v, event) -> {
			MyApp.Touch(event.getAction(), event.getX(), event.getY());
			return true;
		});
		setContentView(view);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		agsClient = new LeaderboardClient();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the GL thread that onPause stopped.
		view.onResume();
		// Registered here and removed in onPause, so no readings arrive while the activity is in
		// the background.
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		// The player exists only once some screen has created it.
		if (MyApp.mediaPlayer != null) MyApp.mediaPlayer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		view.onPause();
		sensorManager.unregisterListener(this);
		if (MyApp.mediaPlayer != null) MyApp.mediaPlayer.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (MyApp.mediaPlayer != null) {
			// Set to null after release, so a later resume or pause skips it.
			MyApp.mediaPlayer.release();
			MyApp.mediaPlayer = null;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Values 0, 1 and 2 are the x, y and z axes.
		onAccelerationChanged(event.values[0], event.values[1], event.values[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onAccelerationChanged(float x, float y, float z) {
		MyApp._accelerometer[0] = x;
		MyApp._accelerometer[1] = y;
		MyApp._accelerometer[2] = z;
	}

	@Override
	public void onShake(float force) {
	}
}
