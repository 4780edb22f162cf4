package com.bralelio;

/**
 * Called once per drawn frame on the GL thread, before drawFrame.
 */
public abstract interface FrameListener {
	  public abstract void onFrame(ViewCamera renderTarget);
}
