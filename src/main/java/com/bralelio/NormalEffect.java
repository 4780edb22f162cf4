package com.bralelio;

import android.content.Context;

/**
 * Filter effect using the native normal fragment shader.
 *
 */
public class NormalEffect extends SketchEngineBase {

	public NormalEffect(Context context) {
		// The shader text comes from the native library, so it must be loaded first.
		super(false, context, Sketch.getNormal());
	}

}
