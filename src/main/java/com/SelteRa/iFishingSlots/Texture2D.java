package com.SelteRa.iFishingSlots;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;

/**
 * A bitmap uploaded to GL. All positions are in the 480x320 layout with y growing downwards.
 */
public class Texture2D {

	public int _name;
	public int _width;
	public int _height;

	private final FloatBuffer vertices = buffer();
	private final FloatBuffer coords = buffer();

	private static FloatBuffer buffer() {
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public Texture2D(Bitmap bitmap) {
		_width = bitmap.getWidth();
		_height = bitmap.getHeight();

		ByteBuffer pixels = ByteBuffer.allocateDirect(_width * _height * 4);
		bitmap.copyPixelsToBuffer(pixels);
		pixels.position(0);

		int[] names = new int[1];
		MyApp.Mygl.glGenTextures(1, names, 0);
		_name = names[0];
		MyApp.Mygl.glBindTexture(GL10.GL_TEXTURE_2D, _name);
		MyApp.Mygl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		MyApp.Mygl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		MyApp.Mygl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, _width, _height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		bitmap.recycle();
	}

	private void draw(float x1, float y1, float x2, float y2, float u1, float v1, float u2, float v2, int r, int g, int b, int a) {
		GL10 gl = MyApp.Mygl;
		vertices.put(new float[] {x1, y1, x1, y2, x2, y1, x2, y2}).position(0);
		coords.put(new float[] {u1, v1, u1, v2, u2, v1, u2, v2}).position(0);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _name);
		gl.glColor4f(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** Draws the whole texture centred on x, y at its own size. */
	public void drawAtPoint(int x, int y) {
		drawAtPointColor(x, y, 255, 255, 255, 255, 1.0f);
	}

	/** Draws the whole texture centred on x, y, tinted and scaled. */
	public void drawAtPointColor(int x, int y, int r, int g, int b, int a, float scale) {
		float w = _width * scale / 2, h = _height * scale / 2;
		draw(x - w, y - h, x + w, y + h, 0, 0, 1, 1, r, g, b, a);
	}

	/** Stretches the texture over the rectangle whose top-left corner is x, y. */
	public void drawInRect(int x, int y, int width, int height) {
		draw(x, y, x + width, y + height, 0, 0, 1, 1, 255, 255, 255, 255);
	}

	/** Draws a line of the given width from x, y to x2, y2, tinted. */
	public void drawLineColor(int x, int y, int x2, int y2, int r, int g, int b, int a, float width) {
		GL10 gl = MyApp.Mygl;
		vertices.put(new float[] {x, y, x2, y2}).position(0);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glColor4f(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f);
		gl.glLineWidth(width);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glDrawArrays(GL10.GL_LINES, 0, 2);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Draws character c from the font atlas, 16 cells a row of 16x16 pixels starting at ' ', with
	 * its top-left corner at x, y.
	 */
	public void drawCharacter(int x, int y, int c, float scale) {
		int cell = c - 32;
		if (cell < 0 || cell > 95) return;
		float u = (cell % 16) * 16.0f / _width, v = (cell / 16) * 16.0f / _height;
		float s = 16 * scale;
		draw(x, y, x + s, y + s, u, v, u + 16.0f / _width, v + 16.0f / _height, 255, 255, 255, 255);
	}
}
