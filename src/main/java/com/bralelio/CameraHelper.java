package com.bralelio;

import android.app.Activity;
import android.hardware.Camera;

/**
 * Holds the device camera for an activity: opened on resume, let go on pause so that the next
 * resume can open it again.
 */
public class CameraHelper {
	public Camera camera;
	public boolean flashOn;
	final Activity activity;

	public CameraHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the back camera with its flash mode following flashOn.
	 */
	public void open() {
		camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}

	public void release() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public Camera getCamera() {
		return camera;
	}
}
