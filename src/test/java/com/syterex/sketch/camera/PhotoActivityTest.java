/*
 * Robolectric tests of PhotoActivity, the live camera screen: each test opens the activity, binds
 * a 320x470 surface, draws a frame and then drives the shadow camera. preview() pushes a
 * one-colour NV21 frame through the camera's preview callback and draws the frame that shows it.
 * The tests then inspect the pixel buffer, the renderer's effect, the filter gallery, flash state
 * and the saving of a captured picture. Camera release and reopening are checked by pausing and
 * resuming through the kept controller.
 */
package com.syterex.sketch.camera;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.widget.Gallery;

import com.bralelio.GlTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
	/**
	 * Kept so tests can drive pause and resume after setup.
	 */
	ActivityController<PhotoActivity> controller;
	PhotoActivity activity;

	@Before
	public void open() {
		GlTestSupport.reportGles2();
		controller = Robolectric.buildActivity(PhotoActivity.class).setup();
		activity = controller.get();
		GlTestSupport.startSurface(activity, 320, 470);
		GlTestSupport.drawFrame(activity);
	}

	ShadowCamera camera() {
		// Reads the camera from cameraHelper on each call, so after a resume it returns the shadow
		// of the camera that is current then.
		return Shadows.shadowOf(activity.cameraHelper.getCamera());
	}

	/** A preview frame of one NV21 colour, then the frame that draws it. */
	void preview(int y, int v, int u) {
		// The frame must match the camera's preview size; its NV21 length is width*height luma
		// bytes plus half as many interleaved V,U bytes.
		Camera.Size size = activity.cameraHelper.getCamera().getParameters().getPreviewSize();
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(nv21, 0, size.width * size.height, (byte) y);
		for (int i = size.width * size.height; i < nv21.length; i += 2) {
			nv21[i] = (byte) v;
			nv21[i + 1] = (byte) u;
		}
		camera().invokePreviewCallback(nv21);
		// The callback only hands over the data, so assertions on drawn output must come after
		// this frame.
		GlTestSupport.drawFrame(activity);
	}

	@Test
	public void resumeOpensTheCameraAndPauseReleasesIt() {
		// Held so its shadow can still be checked for release once getCamera() returns null after
		// the pause.
		Camera camera = activity.cameraHelper.getCamera();
		assertTrue(camera().isPreviewing());
		controller.pause();
		assertNull(activity.cameraHelper.getCamera());
		assertTrue(Shadows.shadowOf(camera).isReleased());
		controller.resume();
		assertNotNull(activity.cameraHelper.getCamera());
	}

	@Test
	public void previewFramesAreDrawnThroughTheEffect() {
		preview(81, 240, 90);
		assertNotNull(activity.rendererA);
		// A saturated red frame: bytes R 254, G 0, B 0, A 255 in memory (little-endian int).
		assertEquals(0xFF0000FE, activity.pixelBuffer.get(0));
		// draws is a static counter, so it is zeroed just before the frame being measured; one
		// frame of the preview is expected to issue exactly 2 draws.
		GlTestSupport.draws = 0;
		GlTestSupport.drawFrame(activity);
		assertEquals(2, GlTestSupport.draws);
	}

	@Test
	public void filterPickSetsEffectAndPaper() {
		preview(235, 128, 128);
		Gallery gallery = (Gallery) activity.findViewById(R.id.gallery1);
		// Gallery position 4 must upload magenta, checked only after the next frame has drawn.
		gallery.performItemClick(null, 4, 4);
		GlTestSupport.drawFrame(activity);
		assertEquals(Color.MAGENTA, GlTestSupport.lastUploadColor);
		gallery.performItemClick(null, 9, 9);
		GlTestSupport.drawFrame(activity);
		// Position 9 must install filterA as rendererA's effect, and that effect must be some
		// class other than SketchEffect itself.
		assertSame(activity.filterA, GlTestSupport.effectOf(activity.rendererA));
		assertNotEquals(com.bralelio.SketchEffect.class, activity.filterA.getClass());
		// The sketch button hides the gallery as INVISIBLE, so it keeps its layout space; back
		// then finishes the activity.
		activity.findViewById(R.id.sketch).performClick();
		assertEquals(View.INVISIBLE, gallery.getVisibility());
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void flashButtonTogglesFlash() {
		activity.findViewById(R.id.flash).performClick();
		// Each click flips cameraHelper.flashOn and writes the matching flash mode into the camera
		// parameters; turning it on also shows the flash_onn icon.
		assertTrue(activity.cameraHelper.flashOn);
		assertEquals(Camera.Parameters.FLASH_MODE_ON, activity.cameraHelper.getCamera().getParameters().getFlashMode());
		assertEquals(R.drawable.flash_onn, Shadows.shadowOf(activity.flashButton.getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.flash).performClick();
		assertFalse(activity.cameraHelper.flashOn);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.cameraHelper.getCamera().getParameters().getFlashMode());
	}

	@Test
	public void capturedPictureIsSavedAndOpensTheSaveScreen() {
		preview(235, 128, 128);
		// A 64x48 green bitmap, compressed to JPEG at quality 90, serves as the picture bytes the
		// camera would deliver.
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		new Canvas(photo).drawColor(Color.GREEN);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		activity.pictureCallback.onPictureTaken(jpeg.toByteArray(), activity.cameraHelper.getCamera());
		// The saved file and the SaveModule launch are checked only after this frame.
		GlTestSupport.drawFrame(activity);
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(SaveModule.class.getName(), next.getComponent().getClassName());
		// The "location" extra must name a file that already exists on disk.
		assertTrue(new File(next.getStringExtra("location")).isFile());
	}
}
