/*
 * Handles one preview frame. The first frame allocates pixelBuffer at width × height ints, for
 * example 307,200 for 640x480. A FrameProcessTask is queued only while the renderer's run queue is
 * empty, so frames that arrive while one is pending are dropped instead of piling up.
 */
package com.syterex.sketch.camera;

import android.hardware.Camera;

import java.nio.IntBuffer;

class PreviewFrameTask implements Runnable {
    final PhotoActivity activity;
    private final Camera.Size previewSize;
    private final byte[] frameData;

    PreviewFrameTask(PhotoActivity activity, Camera.Size previewSize, byte[] frameData) {
        this.activity = activity;
        this.previewSize = previewSize;
        this.frameData = frameData;
    }

    @Override
    public void run() {
        if (activity.cameraHelper.getCamera() != null) {
            if (activity.pixelBuffer == null) {
                activity.pixelBuffer = IntBuffer.allocate(previewSize.width * previewSize.height);
            }
            if (activity.renderer.runQueue.isEmpty()) {
                activity.queueOnGlThread(new FrameProcessTask(this, frameData, previewSize));
            }
        }
    }
}
