/*
 * Wraps a 16-float column-major array and edits it in place through android.opengl.Matrix. Each
 * INDEX constant is an array offset equal to its first digit times 4 plus its second digit, e.g.
 * INDEX_31 = 3*4+1 = 13. The array is shared, not copied, by the array constructor, getMatrix and
 * assign, so edits through one holder show in every other.
 */
package com.bralelio;

import android.opengl.Matrix;

public class GlMatrix
{
	private float[] matrix;

	public static final int INDEX_00 = 0;
	public static final int INDEX_10 = 4;
	public static final int INDEX_20 = 8;
	public static final int INDEX_30 = 12;

	public static final int INDEX_01 = 1;
	public static final int INDEX_11 = 5;
	public static final int INDEX_21 = 9;
	public static final int INDEX_31 = 13;

	public static final int INDEX_02 = 2;
	public static final int INDEX_12 = 6;
	public static final int INDEX_22 = 10;
	public static final int INDEX_32 = 14;

	public static final int INDEX_03 = 3;
	public static final int INDEX_13 = 7;
	public static final int INDEX_23 = 11;
	public static final int INDEX_33 = 15;

	public GlMatrix()
	{
		matrix = new float[16];
	}

	/**
	 * Wraps the given array without copying; it must hold at least 16 floats for the Matrix calls
	 * and arraycopy below.
	 */
	public GlMatrix(float[] matrix)
	{
		this.matrix = matrix;
	}

	public void setIdentity()
	{
		Matrix.setIdentityM(this.matrix, 0);
	}

	/**
	 * Resets to identity first, so (2, 3, 4) yields diag(2, 3, 4, 1) with no translation or
	 * rotation left.
	 */
	public void setDiagonal(float x, float y, float z)
	{
		setIdentity();
		this.matrix[INDEX_00] = x;
		this.matrix[INDEX_11] = y;
		this.matrix[INDEX_22] = z;
	}

	public void translate(float x, float y, float z)
	{
		Matrix.translateM(matrix, 0, x, y, z);
	}

	public void translateByVector(Vector3 vector)
	{
		Matrix.translateM(matrix, 0, vector.x, vector.y, vector.z);
	}

	public void rotate(float deg, float x, float y, float z)
	{
		Matrix.rotateM(matrix, 0, deg, x, y, z);
	}

	public void rotateByVector(float deg, Vector3 vector)
	{
		Matrix.rotateM(matrix, 0, deg, vector.x, vector.y, vector.z);
	}

	public void scale(float x, float y, float z)
	{
		Matrix.scaleM(matrix, 0, x, y, z);
	}

	public void scaleByVector(Vector3 vector)
	{
		Matrix.scaleM(matrix, 0, vector.x, vector.y, vector.z);
	}

	public void multiplyBy(GlMatrix another)
	{
		// Sets this = this * another; the clone gives multiplyMM a separate left operand, since it
		// must not write into an array it is still reading.
		Matrix.multiplyMM(this.matrix, 0, this.matrix.clone(), 0, another.getMatrix(), 0);
	}

	public void preMultiply(GlMatrix another)
	{
		// Sets this = another * this, again reading from a clone of the current values.
		Matrix.multiplyMM(matrix, 0, another.getMatrix(), 0, matrix.clone(), 0);
	}

	public void setProduct(GlMatrix first, GlMatrix second)
	{
		Matrix.multiplyMM(matrix, 0, first.getMatrix(), 0, second.getMatrix(), 0);
	}

	public void invert()
	{
		Matrix.invertM(matrix, 0, matrix, 0);
	}

	/**
	 * Treats the first four elements as a homogeneous vector and divides by w in place, e.g. (2,
	 * 4, 6, 2) becomes (1, 2, 3, 1); w of zero gives infinities or NaN.
	 */
	public static float[] perspectiveDivide(float[] matrix)
	{
		float div = matrix[3];
		for (int i = 0; i < 4; i++)
			matrix[i] /= div;
		return matrix;
	}

	public float[] getMatrix()
	{
		return matrix;
	}

	/**
	 * Shares the other matrix's array instead of copying it, so later edits to either affect both.
	 */
	public void assign(GlMatrix matrix)
	{
		this.matrix = matrix.getMatrix();
	}

	/**
	 * Returns an independent copy, unlike getMatrix.
	 */
	public float[] copyValues()
	{
		float[] copy = new float[16];
		System.arraycopy(this.matrix, 0, copy, 0, 16);
		return copy;
	}

	public void setValues(float[] source)
	{
		System.arraycopy(source, 0, matrix, 0, 16);
	}

	/**
	 * Overwrites column 3 (the translation) directly, leaving rotation and scale untouched.
	 */
	public void setTranslation(float x, float y, float z)
	{
		this.matrix[12] = x;
		this.matrix[13] = y;
		this.matrix[14] = z;
	}
}
