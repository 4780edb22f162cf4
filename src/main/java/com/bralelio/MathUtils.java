/*
 * Gathers float math helpers: clamping, table lookups for sine, cosine and atan2, random values,
 * power-of-two tests and fast rounding. The trig methods scale an angle into an index over 16384
 * entries and mask it, so any angle wraps into the table. atan2 folds the point into one quadrant
 * before indexing a square table of TABLE_SIDE by TABLE_SIDE. Every random helper draws from the
 * one public RANDOM, so replacing it changes them all.
 */
package com.bralelio;

import java.util.Random;

@SuppressWarnings("unused")
public class MathUtils
{
	public static final float EPSILON = 1.0E-9F;
	public static final float PI = 3.1415927F;
	public static final float TWO_PI = 6.2831855F;
	public static final float DEG_PER_RAD = 57.295776F;
	public static final float DEG_PER_RAD_ALT = 57.295776F;
	public static final float RAD_PER_DEG = 0.017453292F;
	public static final float RAD_PER_DEG_ALT = 0.017453292F;
	private static final int TABLE_BITS = 14;
	private static final int TABLE_MASK = 16383;
	private static final int TABLE_SIZE = 16384;
	private static final float TWO_PI_F = 6.2831855F;
	private static final float FULL_TURN_DEG = 360.0F;
	private static final float SIN_SCALE = 2607.5945F;
	private static final float DEG_SCALE = 45.511112F;
	private static final int HALF_TABLE_BITS = 7;
	private static final int TABLE_BITS_ALT = 14;
	private static final int TABLE_MASK_ALT = 16383;
	private static final int TABLE_SIZE_ALT = 16384;
	private static final int TABLE_SIZE_ALT2 = 16384;
	private static final double TABLE_SIZE_D = 16384.0D;
	private static final double ROUND_DOWN_EPS = 0.9999999D;
	private static final double ROUND_UP_EPS = 16384.999999999996D;
	private static final double ROUND_HALF_D = 16384.5D;
	static final int TABLE_SIDE = (int)Math.sqrt(16384.0D);
	private static final float INV_SIDE_MINUS_ONE = 1.0F/(TABLE_SIDE - 1);
	
	public static Random RANDOM = new Random();
	
	public static float clamp(float val, float min, float max)
	{
		return val < min ? min : val > max ? max : val;
	}

	public static int clampInt(int val, int min, int max)
	{
		return (val < min) ? min : (val > max) ? max : val;
	}
	
	public static short clampShort(short val, short min, short max)
	{
		return (val < min) ? min : (val > max) ? max : val;
	}

	public static final float sin(float rad)
	{
		// SIN_SCALE is 16384 / 2π, so one full turn spans the table; the mask wraps negative and
		// large indices, e.g. -1 becomes 16383.
		return SinTable.SIN_TABLE[(int)(rad * SIN_SCALE) & TABLE_MASK_ALT];
	}

	public static final float cos(float rad)
	{
		// Reads the same table a quarter turn ahead of rad.
		return SinTable.SIN_TABLE[(int)((PI / 2.0F + rad) * SIN_SCALE) & TABLE_MASK_ALT];
	}

	public static final float sinDegrees(float deg)
	{
		// DEG_SCALE is 16384 / 360, so 90 degrees lands on index 4096.
		return SinTable.SIN_TABLE[(int)(deg * DEG_SCALE) & TABLE_MASK_ALT];
	}

	public static final float cosDegrees(float deg)
	{
		return SinTable.SIN_TABLE[(int)((90.0F + deg) * DEG_SCALE) & TABLE_MASK_ALT];
	}

	public static final float randomFloat()
	{
		return RANDOM.nextFloat();
	}

	public static final float randomFloatBelow(float n)
	{
		return RANDOM.nextFloat() * n;
	}

	public static final float randomFloatRange(float min, float max)
	{
		return RANDOM.nextFloat() * (max - min) + min;
	}
	
	public static final int randomInt(int n)
	{
		// The bound is inclusive: randomInt(3) returns 0 to 3; a negative n makes nextInt throw.
		return RANDOM.nextInt(n+1);
	}

	public static final int randomIntRange(int min, int max)
	{
		return RANDOM.nextInt(max - min + 1) + min;
	}

	public static final boolean randomBoolean()
	{
		return RANDOM.nextBoolean();
	}

	public static final boolean chance(float chance)
	{
		return randomFloat() < chance;
	}

	public static boolean isPowerOfTwo(int x)
	{
		// x - 1 & x clears the lowest set bit, leaving zero only when one bit was set.
		return (x != 0) && ((x - 1 & x) == 0);
	}

	public static int nextPowerOfTwo(int x)
	{
		if (x == 0)
			return 1;

		// Decrementing first returns an exact power unchanged: 8 becomes 7, smears to 0b111, and
		// gives 8; 5 gives 8 too.
		x--;
		x |= x >> 1;
		x |= x >> 2;
		x |= x >> 4;
		x |= x >> 8;
		x |= x >> 16;
		return x + 1;
	}

	public static int floorToInt(float x)
	{
		// The offset keeps the sum positive, so truncation floors: -1.5 gives 16382.5, then 16382,
		// then -2. This holds only for x above -16384.
		return (int)(x + 16384.0D) - 16384;
	}

	public static int truncateToInt(float x)
	{
		return (int)x;
	}

	public static int ceilToInt(float x)
	{
		return (int)(x + 16384.999999999996D) - 16384;
	}

	public static int ceilToIntEps(float x)
	{
		return (int)(x + 0.999999900000000D);
	}

	public static int roundToInt(float x)
	{
		// Halves round up: -1.5 gives 16383, then -1.
		return (int)(x + 16384.5D) - 16384;
	}

	public static int roundHalfUpToInt(float x)
	{
		return (int)(0.5F + x);
	}

	public static final float atan2(float y, float x)
	{
		float add, mul;
		// Folds the point into the first quadrant; mul restores the sign and add the half-turn
		// offset afterwards.
		if (x < 0.0F)
		{
			if (y < 0.0F)
			{
				y = -y;
				mul = 1.0F;
			}
			else {
				mul = -1.0F;
			}

			x = -x;
			add = -PI;
		}
		else
		{
			if (y < 0.0F)
			{
				y = -y;
				mul = -1.0F;
			}
			else {
				mul = 1.0F;
			}
			add = 0.0F;
		}

		// Scales the larger coordinate to TABLE_SIDE - 1: with TABLE_SIDE 128, x = 2 and y = 1
		// give invDiv 63.5, so row 63 and column 127.
		float invDiv = 1.0F / ((x < y ? y : x) * INV_SIDE_MINUS_ONE);

		// Fall back to the exact function when both coordinates are zero
		return invDiv == Float.POSITIVE_INFINITY ? ((float)Math.atan2(y, x) + add) * mul : (AtanTable.ATAN_TABLE[((int)(y * invDiv) * TABLE_SIDE + (int)(x * invDiv))] + add) * mul;
	}

	/**
	 * Maps value from fromLow..fromHigh onto toLow..toHigh; values outside the range extrapolate.
	 */
	public static double mapRange(double fromLow, double fromHigh, double toLow, double toHigh, double value)
	{
		// Mapping 5 from 0..10 onto 100..200 gives 150; equal fromLow and fromHigh give infinity
		// or NaN.
		return toLow + (value - fromLow) * (toHigh - toLow) / (fromHigh - fromLow);
	}
	
}
