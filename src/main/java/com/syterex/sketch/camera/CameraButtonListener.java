/*
 * Launches the camera through IntentHelper, passing the make and model captured in
 * BaseActivity.onCreate. The result returns to BaseActivity.onActivityResult under
 * RequestCodes.CAMERA.
 */
package com.syterex.sketch.camera;

import android.view.View;

import com.app.helper.IntentHelper;
import com.app.helper.RequestCodes;

class CameraButtonListener implements View.OnClickListener {
	final BaseActivity activity;

	CameraButtonListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntentHelper.launchCamera(activity.activity, activity.manufacturer, activity.model, RequestCodes.CAMERA);
	}
}
