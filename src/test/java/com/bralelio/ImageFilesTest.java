/*
 * Robolectric tests that switch the reported external storage state and check where each
 * ImageFiles save helper writes, by reading back ImageFiles.lastSavedPath after every call; the
 * deletion helpers are checked the same way.
 */
package com.bralelio;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageFilesTest {
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * An 8×6 red bitmap; saved() checks for width 8 to confirm the file holds this image.
	 */
	Bitmap red() {
		Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		return bitmap;
	}

	File saved() {
		File file = new File(ImageFiles.lastSavedPath);
		assertTrue(file.isFile());
		assertEquals(8, BitmapFactory.decodeFile(file.getPath()).getWidth());
		return file;
	}

	@Test
	public void savesUnderExternalStorageWhenMounted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage mounted, files go under the external storage directory in the named folder,
		// e.g. pics/plain.png.
		File dir = new File(Environment.getExternalStorageDirectory(), "pics");
		ImageFiles.saveBitmap(context, red(), "plain", "pics", "png", Bitmap.CompressFormat.PNG, 100, true);
		assertEquals(new File(dir, "plain.png"), saved());
		ImageFiles.saveInFolder(context, red(), "quiet", "pics", "jpg", Bitmap.CompressFormat.JPEG, 90, true);
		assertEquals(new File(dir, "quiet.jpg"), saved());
		ImageFiles.saveNumbered(context, red(), "n", "pics", "png", Bitmap.CompressFormat.PNG, 100, true);
		// Strips non-digits to get the number; the next numbered save must use one more, so n3.png
		// would be followed by n4.png.
		int first = Integer.parseInt(saved().getName().replaceAll("\\D", ""));
		ImageFiles.saveNumbered(context, red(), "n", "pics", "png", Bitmap.CompressFormat.PNG, 100, true);
		assertEquals("n" + (first + 1) + ".png", saved().getName());
		ImageFiles.saveTimestamped(context, red(), "t", "pics", "png", Bitmap.CompressFormat.PNG, 100, true);
		// Timestamped names are t_, eight digits, _, six digits, then the extension.
		assertTrue(saved().getName().matches("t_\\d{8}_\\d{6}\\.png"));
		assertTrue(ImageFiles.fileExists(context, "pics"));
	}

	@Test
	public void savesInTheAppDirWhenNotMounted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ImageFiles.saveInFolder(context, red(), "quiet", "pics", "png", Bitmap.CompressFormat.PNG, 100, false);
		// With storage removed, the file goes to the app's private directory from getDir.
		assertEquals(new File(context.getDir("pics", Context.MODE_PRIVATE), "quiet.png"), saved());
	}

	@Test
	public void deleteHelpersRemoveWhatTheyName() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ImageFiles.saveInFolder(context, red(), "a", "gone", "png", Bitmap.CompressFormat.PNG, 100, true);
		File a = saved();
		// deleteFileIn takes the name with its extension, plus the folder.
		ImageFiles.deleteFileIn(context, "a.png", "gone");
		assertFalse(a.exists());
		ImageFiles.saveInFolder(context, red(), "b", "gone", "png", Bitmap.CompressFormat.PNG, 100, true);
		ImageFiles.deleteFilePath(ImageFiles.lastSavedPath);
		assertFalse(new File(ImageFiles.lastSavedPath).exists());
		ImageFiles.saveInFolder(context, red(), "c", "gone", "png", Bitmap.CompressFormat.PNG, 100, true);
		ImageFiles.deleteFolderContents(context, "gone");
		assertFalse(new File(ImageFiles.lastSavedPath).exists());
		// After clearing, fileExists reports false for the folder name too.
		assertFalse(ImageFiles.fileExists(context, "gone"));
	}
}
