/*
 * Callback the renderer runs once per frame, before drawFrame, with the camera from the latest
 * surface size.
 */
package com.bralelio;

public interface FrameListener {
	  public void onFrame(ViewCamera renderTarget);
}
