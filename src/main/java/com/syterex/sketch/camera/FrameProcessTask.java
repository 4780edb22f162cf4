/*
 * Runs on the GL thread: native code turns the raw preview bytes into the shared pixelBuffer, and
 * the buffer is then uploaded into rendererA. The first frame creates rendererA, sized from the
 * preview aspect ratio and the screen height and rotated 270° about z.
 */
package com.syterex.sketch.camera;

import android.hardware.Camera;

import com.bralelio.ScreenUtils;
import com.bralelio.Sketch;
import com.bralelio.TextureQuad;

class FrameProcessTask implements Runnable {
    final PreviewFrameTask owner;
    private final byte[] data;
    private final Camera.Size previewSize;

    FrameProcessTask(PreviewFrameTask owner, byte[] data, Camera.Size previewSize) {
        this.owner = owner;
        this.data = data;
        this.previewSize = previewSize;
    }

    @Override
    public void run() {
        Sketch.getIntImage(data, previewSize.width, previewSize.height, owner.activity.pixelBuffer.array());
        if (owner.activity.rendererA == null) {
            // Example: a 640x480 preview on a 1920-pixel-tall screen gives ph = 0.75 × 1920 =
            // 1440, and the quad becomes 2131 by 1598 after the 1.11 factor.
            float ph = (previewSize.height / (float) previewSize.width) * ScreenUtils.getHeightPercent(owner.activity, 100);
            owner.activity.rendererA = new TextureQuad(owner.activity, owner.activity.filterA, (int) (ScreenUtils.getHeightPercent(owner.activity, 100) * 1.11), (int) (ph * 1.11));
            owner.activity.rendererA.rotate(270, 0, 0, 1f);
        }
        if (owner.activity.rendererA != null) {
            owner.activity.rendererA.setTextureBuffer(owner.activity.pixelBuffer, previewSize);
        }
    }
}
