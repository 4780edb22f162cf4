package com.bralelio;

import android.view.MotionEvent;

/**
 * Listener for touch events.
 *
 */
public interface TouchListener {

	/**
	 * Same signature as View.onTouchEvent, so views can forward events unchanged.
	 */
	public boolean onTouchEvent(MotionEvent event);
}
