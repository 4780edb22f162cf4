/*
 * Forwards GL setup and per-frame drawing to the wrapped activity, and gives the renderer an empty
 * task queue for GL-thread work.
 */
package com.bralelio;

import java.util.LinkedList;

public class ActivityRenderer extends SketchRenderer
{
	
	public ActivityRenderer(TouchActivity ac)
	{
		activity = ac;
		runQueue = new LinkedList();
	}

	@Override
	public void initGl()
	{
		activity.onGlSetup();
	}
	
	@Override
	public void drawFrame()
	{
		activity.onFrameDraw();
	}

}
