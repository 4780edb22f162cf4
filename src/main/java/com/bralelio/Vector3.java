package com.bralelio;

/**
 * 3D vector: a point or direction of the GL scene.
 */
public class Vector3 {

	public float x;
	public float y;
	public float z;

	public Vector3() {

	}

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
}
