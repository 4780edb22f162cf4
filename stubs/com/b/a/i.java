package com.b.a;

/**
 * Stand-in for a point of an outside polygon library that the app names only under these
 * obfuscated names (com.b.a.i): a point on the screen plane.
 */
public class i {
	final float x;
	final float y;

	public i(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
