/*
 * Forwards every click to the imager's own back handling, which clears the GL scene before the
 * normal back behaviour.
 */
package com.syterex.sketch.camera;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final GalleryImager imager;

	BackClickListener(GalleryImager imager) {
		this.imager = imager;
	}

	@Override
	public void onClick(View v) {
		imager.onBackPressed();
	}
}
