package com.syterex.sketch.camera;

import android.view.View;

class ApplyEffectListener implements View.OnClickListener {
	final GalleryImager imager;

	ApplyEffectListener(GalleryImager imager) {
		this.imager = imager;
	}

	@Override
	public void onClick(View v) {
		// PhotoSaveCallback is queued for the GL thread, then a redraw is requested.
		imager.queueOnGlThread(new PhotoSaveCallback(this));
		imager.requestRedraw();
	}
}
