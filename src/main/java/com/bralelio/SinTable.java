/*
 * Fills a 16384-entry sine table over one full turn, sampling each slot at its centre.
 */
package com.bralelio;

class SinTable
{
	static final float[] SIN_TABLE = new float[16384];

	private SinTable()
	{
	}

	static
	{
		int len = 16384;

		// Entry i sits at (i + 0.5)/16384 of a turn; the fix-up below uses 45.511112, about
		// 16384/360, so 90 degrees lands on index 4096.
		for (int i = 0; i < len; i++)
			SIN_TABLE[i] = (float)Math.sin((i + 0.5F) / len * MathUtils.TWO_PI);

		// Exact values at every quarter turn
		for (int i = 0; i < 360; i += 90)
			SIN_TABLE[((int)(i * 45.511112F) & 0x3FFF)] = (float)Math.sin(i * MathUtils.RAD_PER_DEG);
	}
}
