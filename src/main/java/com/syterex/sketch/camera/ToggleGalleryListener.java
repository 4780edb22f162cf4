/*
 * Toggles the gallery between visible and invisible on each click. Any state that is not visible,
 * including gone, becomes visible. An invisible gallery still keeps its space in the layout.
 */
package com.syterex.sketch.camera;

import android.view.View;
import android.widget.Gallery;

class ToggleGalleryListener implements View.OnClickListener {
	final GalleryImager imager;
	private final Gallery gallery;

	ToggleGalleryListener(GalleryImager imager, Gallery gallery) {
		this.imager = imager;
		this.gallery = gallery;
	}

	@Override
	public void onClick(View v) {
		if (gallery.getVisibility() == View.VISIBLE) {
			gallery.setVisibility(View.INVISIBLE);
		} else {
			gallery.setVisibility(View.VISIBLE);
		}
	}
}
