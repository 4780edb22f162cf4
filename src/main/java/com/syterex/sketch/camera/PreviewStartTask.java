/*
 * Connects the camera preview to a SurfaceTexture backed by a GL texture, registers the activity
 * for preview frames and starts the preview. glGenTextures needs a current GL context, so this
 * must run on the GL thread. Nothing is started while the camera is closed.
 */
package com.syterex.sketch.camera;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.io.IOException;

class PreviewStartTask implements Runnable {
    final PhotoActivity activity;

    PreviewStartTask(PhotoActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        // Later resumes keep the texture and SurfaceTexture of the first one.
        if (activity.surfaceTexture == null) {
            int[] texture = new int[1];
            GLES20.glGenTextures(1, texture, 0);
            activity.surfaceTexture = new SurfaceTexture(texture[0]);
        }
        // setPreviewTexture
        if (activity.cameraHelper.camera != null) {
            try {
                activity.cameraHelper.camera.setPreviewTexture(activity.surfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
            }
            activity.cameraHelper.camera.setPreviewCallback(activity);
            activity.cameraHelper.camera.startPreview();
        }
    }
}
