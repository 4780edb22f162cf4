package com.syterex.sketch.camera;

import android.view.View;

class ApplyEffectListener implements View.OnClickListener {
	final GalleryImager activity;

	ApplyEffectListener(GalleryImager imager) {
		this.activity = imager;
	}

	@Override
	public void onClick(View v) {
		// PhotoSaveCallback gets the next drawn frame, then a redraw is requested.
		activity.requestBitmap(new PhotoSaveCallback(this));
		activity.requestRedraw();
	}
}
