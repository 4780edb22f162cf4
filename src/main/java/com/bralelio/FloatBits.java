/*
 * Static wrappers over the JDK float and double bit conversions; only toFloat behaves differently,
 * clearing the sign bit while maskSignBit is set.
 */
package com.bralelio;

public class FloatBits
{

	/**
	 * Shared switch read by toFloat on every call, so changing it affects all callers; with it
	 * set, bits 0xBF800000 (-1.0f) decode as 0x3F800000 (1.0f).
	 */
	public static boolean maskSignBit = true;
	
	public static double toDouble(long bits)
	{
		return Double.longBitsToDouble(bits);
	}

	// Clears the sign bit before converting when the mask is enabled
	public static float toFloat(int bits)
	{
		return Float.intBitsToFloat(maskSignBit ? (bits & 0x7FFFFFFF) : bits);
	}

	public static int floatToBits(float value)
	{
		return Float.floatToIntBits(value);
	}

	public static long doubleToLongBits(double value)
	{
		return Double.doubleToLongBits(value);
	}

	public static float intBitsToFloat(int bits)
	{
		return Float.intBitsToFloat(bits);
	}

	/**
	 * Unlike floatToBits, the raw form keeps each NaN's exact bit pattern instead of collapsing it
	 * to the canonical NaN.
	 */
	public static int floatToRawBits(float value)
	{
		return Float.floatToRawIntBits(value);
	}

	public static int floatToRawBitsCopy(float value)
	{
		return Float.floatToRawIntBits(value);
	}

}
