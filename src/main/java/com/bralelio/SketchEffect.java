package com.bralelio;

import android.content.Context;

/**
 * Sketch Filter Effect to apply Sketch with GLSL as fragment shader
 * implementation.
 *
 */
public class SketchEffect extends SketchEngineBase {

	public SketchEffect(Context context){
		// The shader text comes from the native library, so it must be loaded first.
		super(false, context, Sketch.getSketch());
	}

}
