package com.bralelio;

public class MathUtils {

	/**
	 * Maps value from fromLow..fromHigh onto toLow..toHigh; values outside the range extrapolate.
	 */
	public static double mapRange(double fromLow, double fromHigh, double toLow, double toHigh, double value) {
		return toLow + (value - fromLow) * (toHigh - toLow) / (fromHigh - fromLow);
	}
}
