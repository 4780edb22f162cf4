/*
 * Robolectric tests of SaveModule, opened on a 60x40 grey JPEG passed in the "location" extra.
 * They check three flows: saving a timestamped copy through a confirm dialog, leaving without
 * saving through back and cancel, and the share and rate intents. Dialog buttons are pressed on
 * the latest shadow dialog, and the main looper is then idled.
 */
package com.syterex.sketch.camera;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.bralelio.GlTestSupport;
import com.bralelio.ImageFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveModuleTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	SaveModule open() throws Exception {
		File sketch = GlTestSupport.writeJpeg(folder.newFile("sketch.jpg"), 60, 40, Color.GRAY, 0);
		Intent intent = new Intent().putExtra("location", sketch.getPath());
		return Robolectric.buildActivity(SaveModule.class, intent).setup().get();
	}

	File[] savedCopies(SaveModule module) {
		// Asks ImageFiles for a path with the dummy name "x" and lists its parent, so the listing
		// covers every copy saved under the app name.
		return new File(ImageFiles.getFilePath(module, "x", "jpg", BaseActivity.appName)).getParentFile().listFiles();
	}

	void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs work the click posted, so the assertions see its effects.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveWritesATimestampedCopyAndCloses() throws Exception {
		SaveModule module = open();
		assertNotNull(module.bitmap);
		module.findViewById(R.id.save).performClick();
		press(AlertDialog.BUTTON_POSITIVE);
		File[] copies = savedCopies(module);
		assertEquals(1, copies.length);
		// The name must be "sketchy_", eight digits, "_", six digits and ".jpg".
		assertTrue(copies[0].getName().matches("sketchy_\\d{8}_\\d{6}\\.jpg"));
		assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
		assertTrue(module.saved);
		assertTrue(module.isFinishing());
	}

	@Test
	public void backAsksFirstAndCancelClosesUnsaved() throws Exception {
		SaveModule module = open();
		module.onBackPressed();
		// Back alone does not close the screen; it only shows the dialog.
		assertFalse(module.isFinishing());
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(module.isFinishing());
		assertFalse(module.saved);
		// Cancelling closes the screen without writing any copy.
		assertEquals(0, savedCopies(module).length);
	}

	@Test
	public void shareSendsThePictureAndRateOpensTheStore() throws Exception {
		SaveModule module = open();
		module.findViewById(R.id.share).performClick();
		Intent chooser = Shadows.shadowOf(module).getNextStartedActivity();
		// The chooser carries the actual share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The streamed Uri's path must equal module.location, the file the screen was opened on;
		// the rate button's intent is then read separately.
		assertEquals(module.location, ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());		module.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=com.syterex.sketch.camera", Shadows.shadowOf(module).getNextStartedActivity().getDataString());
	}
}
