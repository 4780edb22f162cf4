/*
 * On click, takes a picture with the activity's open camera and passes only
 * activity.pictureCallback as the JPEG callback; the camera must already be open.
 */
package com.syterex.sketch.camera;

import android.view.View;

class CaptureClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    CaptureClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraHelper.getCamera().takePicture(null, null, activity.pictureCallback);
    }
}
