package com.bralelio;

import android.content.Context;

/**
 * Sketch Filter Effect to apply Sketch with GLSL as fragment shader
 * implementation. 
*/

public class Sketch2Effect extends SketchEngineBase {
	
	int paramIndex;
	/**
	 * The intensity range is 0.1 to 20, with default 10, under the key "intensity".
	 */
	float minValue = 0.1f;
	float maxValue = 20f;
	float defaultValue = 10.f;
	String intensityKey = "intensity";

	public Sketch2Effect(Context context){
		super(false, context, Sketch.getSketch2());
	}

}
