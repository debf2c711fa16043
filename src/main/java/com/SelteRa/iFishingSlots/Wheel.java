package com.SelteRa.iFishingSlots;

/**
 * One reel: its strip of tile ids and how it moves. Offset, Speed and Target are in pixels.
 */
public class Wheel {

	public int[] Tiles = new int[InGame.MAX_TILE];

	public float Offset;
	public float Speed;
	public float Accel;
	public boolean SpeedUp;

	public float Target;
	public int TargetTile;
	public boolean Homing;
}
