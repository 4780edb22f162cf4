package com.app.helper;

import android.content.Context;

import com.bralelio.Sketch;
import com.bralelio.Sketch2Effect;
import com.bralelio.Sketch3Engine;
import com.bralelio.SketchEffect;
import com.bralelio.SketchEngineBase;

public class ImageFilters {

	/**
	 * Lets go of the current effect and returns the sketch effect for index 0 to 4. Runs on the
	 * GL thread.
	 */
	public static SketchEngineBase applyFilter(Context context, int index, SketchEngineBase current) {
		if (current != null)
			current.release();
		switch (index) {
		case 1:
			return new Sketch2Effect(context);
		case 2:
			return new Sketch3Engine(context);
		case 3:
			return new SketchEngineBase(false, context, Sketch.getSketch4()) {};
		case 4:
			return new SketchEngineBase(false, context, Sketch.getSketch5()) {};
		default:
			return new SketchEffect(context);
		}
	}
}
