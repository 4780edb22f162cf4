/*
 * Each gallery tap increments clickCount; the sixth tap takes it from 6 to 7, which clears the
 * scene and resets the count to 1. The tap then queues a FilterRunnable for the tapped position
 * and requests a redraw.
 */
package com.syterex.sketch.camera;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryImager imager;

	GalleryItemClickListener(GalleryImager imager) {
		this.imager = imager;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		imager.clickCount++;
		if (imager.clickCount == 7) {
			imager.clearScene();
			imager.clickCount = 1;
		}
		imager.queueOnGlThread(new FilterRunnable(this, position));
		imager.requestRedraw();
	}
}
