/*
 * Runs on the GL thread, queued by GalleryItemClickListener, and applies the filter chosen by a
 * gallery position to the imager's filterA, then hands the result to rendererA. Positions 0 to 5
 * also set rendererC's background color.
 */
package com.syterex.sketch.camera;

import android.graphics.Color;

import com.app.helper.ImageFilters;

class FilterRunnable implements Runnable {
	final GalleryItemClickListener parent;
	private final int position;

	FilterRunnable(GalleryItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void run() {
		// The first six items share the base filter and differ only in background color.
		if (position <=5) {
			// applyFilter receives the previous filterA and its result replaces it, so filterA
			// always holds the latest engine.
			parent.imager.filterA = ImageFilters.applyFilter(parent.imager, 0, parent.imager.filterA);
			parent.imager.rendererA.setEffect(parent.imager.filterA);
			switch (position) {
			case 0:
				parent.imager.rendererC.setBackgroundColor(Color.GRAY);
				break;

			case 1:
				parent.imager.rendererC.setBackgroundColor(Color.RED);
				break;

			case 2:
				parent.imager.rendererC.setBackgroundColor(Color.YELLOW);
				break;

			case 3:
				parent.imager.rendererC.setBackgroundColor(Color.GREEN);
				break;

			case 4:
				parent.imager.rendererC.setBackgroundColor(Color.MAGENTA);
				break;

			case 5:
				parent.imager.rendererC.setBackgroundColor(Color.BLUE);
				break;

			default:
				break;
			}
		} else {
			// Example: position 6 gives filter 1 and position 10 gives filter 5. Filter 0 is
			// reached only through positions 0 to 5.
			int myPos = position - 5;
			parent.imager.filterA = ImageFilters.applyFilter(parent.imager, myPos, parent.imager.filterA);
			parent.imager.rendererA.setEffect(parent.imager.filterA);
		}
	}
}
