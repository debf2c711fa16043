package com.SelteRa.iFishingSlots;

/**
 * Receives accelerometer readings and shake events.
 */
public interface AccelerometerListener
{
	/**
	 * Called for each new reading, with one value per axis.
	 */
	public void onAccelerationChanged(float x, float y, float z);
	public void onShake(float force);
}
