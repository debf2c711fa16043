package com.SelteRa.iFishingSlots;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import gl.GLStandIn;

/**
 * Does the host's part for Run: starts it, hands its renderer a 480x320 surface and frames in real
 * time, and sends it touches and sensor events.
 */
class Host {

	static final GL10 gl = GLStandIn.create();
	ActivityController<Run> controller;
	Run run;
	int reported;

	/**
	 * Starts Run as a new process would: statics that a process start clears are cleared. The
	 * reels are drawn from a fixed seed, so that each run plays the same casts.
	 */
	Host launch() {
		MyApp.RANDOM = new Random(1);
		MyApp.CurrentMachinePage = 0;
		MyApp.CurrentMachine = 0;
		MyApp._accelerometer = new float[3];
		return start();
	}

	Host start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(Run.class).setup();
		run = controller.get();
		MyApp renderer = new MyApp();
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 480, 320);
		reported = 0;
		frame();
		return this;
	}

	void stop() {
		controller.pause().stop().destroy();
	}

	Host restart() {
		stop();
		return start();
	}

	void frame() {
		new MyApp().onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Feeds frames for the given seconds of real time. */
	Host waitFor(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			frame();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.nanoTime() < end);
		return this;
	}

	/** Waits out a fade-out and the next screen's fade-in. */
	Host settle() {
		return waitFor(1.2);
	}

	/** From a first start: past the fade-in, calibrate, then to the level select. */
	Host toLevelSelect() {
		return waitFor(0.7).tap(240, 160).settle();
	}

	/** From the level select on page 0: into the first machine. */
	Host toMachine() {
		return tap(120, 100).settle();
	}

	Host tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
		return this;
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * MyApp.ScreenWidth / 480f, y * MyApp.ScreenHeight / 320f, 0);
		run.view.dispatchTouchEvent(event);
		event.recycle();
	}

	Host tilt(float x, float y, float z) {
		run.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		return this;
	}

	/** Names of the visible buttons. */
	static List<String> buttons() {
		List<String> names = new ArrayList<String>();
		for (GameButton gb : MyApp.Buttons.ButtonList) {
			if (gb.Visible) names.add(Common.Buttons.values()[gb.ButtonNumber].name().substring(8));
		}
		return names;
	}

	/** Names of the sounds played since the last call. */
	static List<String> sounds() {
		List<String> names = new ArrayList<String>();
		for (Field f : R.raw.class.getFields()) {
			try {
				if (shadowOf(MyApp.SoundEngine.pool).wasResourcePlayed(f.getInt(null))) names.add(f.getName());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(MyApp.SoundEngine.pool).clearPlayed();
		return names;
	}

	/** Scores handed to the leaderboard since the last call. */
	List<String> scores() {
		List<String> all = Run.agsClient.Submitted;
		List<String> news = new ArrayList<String>(all.subList(reported, all.size()));
		reported = all.size();
		return news;
	}

	/** One line describing what the player sees now. */
	String line() {
		return String.format("screen=%s popup=%d cash=%.2f level=%d exp=%.2f total=%.2f page=%d machine=%d lines=%d bet=%d win=%.2f buttons=%s music=%s sounds=%s scores=%s",
				MyApp._state.name().substring(7), MyApp.CurrentPopup, MyApp.Cash, MyApp.Level, MyApp.Experience, MyApp.TotalExperience,
				MyApp.CurrentMachinePage, MyApp.CurrentMachine, MyApp.NumLines, MyApp.CurrentBet, MyApp.Win, buttons(),
				MyApp.mediaPlayer != null && MyApp.mediaPlayer.isPlaying() ? "on" : "off", sounds(), scores());
	}
}
