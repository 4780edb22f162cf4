package com.example.hex_apps;

/**
 * Layout IDs. Each value equals the same name in com.syterex.sketch.camera.LayoutIds.
 */
public final class LayoutIds {

	public static final int	activity_apps				= 0x7f030000;
	public static final int	adapter_app_list			= 0x7f030005;
	public static final int	notification				= 0x7f030007;

}
