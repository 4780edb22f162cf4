package com.bralelio;

import android.view.MotionEvent;

/**
 * Gets the events of a press that starts inside a TextureQuad.
 */
public interface ClickListener {

	public boolean onClick(TextureQuad quad, MotionEvent event);
}
