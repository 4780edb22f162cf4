package com.example.hex_apps;

/**
 * Drawable resource IDs. Each value equals the same name in com.syterex.sketch.camera.DrawableIds.
 */
public final class DrawableIds {

	public static final int	heart_shape					= 0x7f02002d;
	public static final int	love_frame					= 0x7f020033;
	public static final int	love_shape					= 0x7f020034;
	public static final int	rainbow_cam					= 0x7f020036;
	public static final int	sketch_app					= 0x7f02003a;

}
