package com.example.hex_apps;

/**
 * View ID constants. Every value equals the same-named entry in com.syterex.sketch.camera.ViewIds, so
 * keep the two classes in step.
 */
public final class ViewIds {

	public static final int	_desc						= 0x7f05001f;
	public static final int	_icon						= 0x7f05001e;
	public static final int	_name						= 0x7f05001d;
	public static final int	app_list					= 0x7f050007;
	public static final int	container					= 0x7f050005;
	public static final int	feature_img					= 0x7f050020;
	public static final int	image						= 0x7f050023;
	public static final int	install_layout				= 0x7f050006;
	public static final int	layout						= 0x7f050022;
	public static final int	message						= 0x7f050025;
	public static final int	rootLayout					= 0x7f05001c;
	public static final int	title						= 0x7f050024;

}
