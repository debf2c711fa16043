/*
 * Plain data for one button, filled and read by ButtonSystem.
 */
package com.SelteRa.iFishingSlots;

public class GameButton {

	public int PositionX;
	public int PositionY;

	public int Texture;
	public int TextureHi;

	public int ButtonNumber;
	public boolean Visible;
	
	public float Scale;
}
