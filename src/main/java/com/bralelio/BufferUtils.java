/*
 * Two static factories wrap direct byte buffers, four bytes per element, as float or int views.
 */
package com.bralelio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Direct buffers in native byte order, as GL reads them.
 */
public class BufferUtils {

	public static FloatBuffer createFloatBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewinds to 0 after the bulk put, so readers start at the first value.
		buffer.put(values).position(0);
		return buffer;
	}

	public static IntBuffer createIntBuffer(int size) {
		return ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
	}
}
