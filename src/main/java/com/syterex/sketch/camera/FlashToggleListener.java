/*
 * Flips cameraHelper.flashOn and the flash icon between the activity's onPause and onResume calls;
 * CameraHelper.open applies flashOn only when the camera is opened.
 */
package com.syterex.sketch.camera;

import android.view.View;

class FlashToggleListener implements View.OnClickListener {
    final PhotoActivity activity;

    FlashToggleListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPause();
        if (activity.cameraHelper.flashOn) {
            activity.cameraHelper.flashOn = false;
            activity.flashButton.setImageResource(R.drawable.flash_of);
        } else {
            activity.cameraHelper.flashOn = true;
            activity.flashButton.setImageResource(R.drawable.flash_onn);
        }
        activity.onResume();
    }
}
