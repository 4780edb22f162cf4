/*
 * Holds two int color constants shared as compile-time values across the app.
 */
package com.example.hex_apps;

public final class HexColors {

	public static final int	hex_background_color		= 0x7f04000b;
	public static final int	hex_list_text_color			= 0x7f04000a;

}
