/*
 * Launches gallery selection through IntentHelper. The chosen image returns to
 * BaseActivity.onActivityResult under RequestCodes.GALLERY.
 */
package com.syterex.sketch.camera;

import android.view.View;

import com.app.helper.IntentHelper;
import com.app.helper.RequestCodes;

class GalleryButtonListener implements View.OnClickListener {
	final BaseActivity activity;

	GalleryButtonListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntentHelper.launchGallery(activity.activity, RequestCodes.GALLERY);
	}
}
