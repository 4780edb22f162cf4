/*
 * Shader engine built from the sketch source that Sketch.getSketch3 returns, passing false for
 * useTexture.
 */
package com.bralelio;

import android.content.Context;

public class Sketch3Engine extends SketchEngineBase
{

	public Sketch3Engine(Context ctx)
    {
		super(false,ctx,Sketch.getSketch3());
	}
	
}
