package com.bralelio;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Does the GL thread's part for the tests and records what reaches GL (registered for every test
 * in robolectric.properties).
 */
@Implements(GLES20.class)
public class GlTestSupport extends ShadowGLES20 {
	public static int draws;
	/** The first pixel of the last bitmap uploaded as a texture. */
	public static int lastUploadColor;

	@Implementation
	protected static void glDrawArrays(int mode, int first, int count) {
		draws++;
	}

	@Implements(GLUtils.class)
	public static class Uploads {
		@Implementation
		protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
			lastUploadColor = bitmap.getPixel(0, 0);
		}
	}

	/** The device reports GLES 2.0, as the GL screens need. */
	public static void reportGles2() {
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = 0x20000;
		Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setDeviceConfigurationInfo(info);
	}

	public static void startSurface(SketchActivity activity, int width, int height) {
		activity.renderer.onSurfaceCreated(null, null);
		activity.renderer.onSurfaceChanged(null, width, height);
	}

	public static void drawFrame(SketchActivity activity) {
		activity.renderer.onDrawFrame(null);
	}

	public static SketchEngineBase effectOf(TextureQuad quad) {
		return quad.effect;
	}

	/** A JPEG of one colour with the given EXIF orientation (0 for none). */
	public static File writeJpeg(File file, int width, int height, int color, int orientation) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		if (orientation != 0) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
		}
		return file;
	}
}
