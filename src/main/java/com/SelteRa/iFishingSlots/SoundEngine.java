/*
 * Loads ten effects into a SoundPool that plays up to four at once, and keeps each pool id under
 * its Common.Sounds ordinal. playSound looks up the id and plays it at full volume, once, at
 * normal rate.
 */
package com.SelteRa.iFishingSlots;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short effects, played by Common.Sounds ordinal. Sounds without a recording stay silent.
 */
public class SoundEngine {

	SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	/**
	 * A slot left at 0 has no recording, and playSound skips it.
	 */
	int[] soundIds = new int[Common.Sounds.kNumSounds.ordinal()];

	public SoundEngine(Context context) {
		load(context, Common.Sounds.kSound_MenuClick, R.raw.menuclick);
		load(context, Common.Sounds.kSound_ReleaseFish, R.raw.releasefish);
		load(context, Common.Sounds.kSound_Cast, R.raw.cast);
		load(context, Common.Sounds.kSound_Clunk1, R.raw.clunk1);
		load(context, Common.Sounds.kSound_Clunk2, R.raw.clunk2);
		load(context, Common.Sounds.kSound_Clunk3, R.raw.clunk3);
		load(context, Common.Sounds.kSound_Caught1, R.raw.caught1);
		load(context, Common.Sounds.kSound_Caught2, R.raw.caught2);
		load(context, Common.Sounds.kSound_Caught3, R.raw.caught3);
		load(context, Common.Sounds.kSound_NextLevel, R.raw.nextlevel);
	}

	private void load(Context context, Common.Sounds sound, int resId) {
		soundIds[sound.ordinal()] = pool.load(context, resId, 1);
	}

	public void playSound(int sound) {
		// Callers pass a Common.Sounds ordinal; it must be below kNumSounds.
		if (soundIds[sound] != 0) pool.play(soundIds[sound], 1.0f, 1.0f, 0, 0, 1.0f);
	}
}
