package com.bralelio;

import android.content.Context;

/**
 * Abstract base passing the texture flag, context and sketch source straight to the ShaderProgram
 * constructor.
 */
public abstract class SketchEngineBase extends ShaderProgram
{

	public SketchEngineBase(boolean useTexture, Context ctx, String sketch)
    {
		super(useTexture,ctx,sketch);
	}
	
}
