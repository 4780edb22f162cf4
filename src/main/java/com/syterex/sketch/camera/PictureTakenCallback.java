/*
 * Receives the JPEG bytes from the camera and defers decoding and rendering to the GL thread
 * through PictureDecodeTask, then requests a redraw.
 */
package com.syterex.sketch.camera;

import android.hardware.Camera;

class PictureTakenCallback implements Camera.PictureCallback {
    final PhotoActivity activity;

    PictureTakenCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.queueOnGlThread(new PictureDecodeTask(this, data));
        activity.requestRedraw();
    }
}
