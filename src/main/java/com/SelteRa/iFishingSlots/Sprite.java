package com.SelteRa.iFishingSlots;

public class Sprite {

	/**
	 * Slot in MyApp._textures that this sprite draws from.
	 */
	public int Texture;
}
