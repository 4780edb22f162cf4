package com.bralelio;

import android.content.Context;

/**
 * Sketch Filter Effect whose shader is given by the path
 * "effect/sketch".
 */
public class SketchFileEffect extends SketchEngineBase {

	public SketchFileEffect(Context context) {
		// Unlike the sibling effects, passes a path string rather than native shader text.
		super(false, context, "effect/sketch");
	}

}
