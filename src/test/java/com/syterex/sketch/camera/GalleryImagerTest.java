/*
 * Robolectric tests for GalleryImager: each opens the activity with a JPEG path, then drives the
 * GL renderer by hand through GlTestSupport, because filter picks and saves take effect only after
 * drawFrame. They check the upright decode, the layout size, filter switching, queue clearing,
 * saving and failed loads.
 */
package com.syterex.sketch.camera;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.Gallery;

import com.bralelio.GlTestSupport;
import com.bralelio.Sketch2Effect;
import com.bralelio.Sketch3Engine;
import com.bralelio.SketchEffect;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryImagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void gles2() {
		// The GL screens need GLES 2.0 reported before the activity is built.
		GlTestSupport.reportGles2();
	}

	GalleryImager open(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("image", path);
		return Robolectric.buildActivity(GalleryImager.class, intent).setup().get();
	}

	/** A 400x300 photo with that EXIF orientation, opened and drawn once on a 320x470 surface. */
	GalleryImager drawn(int orientation) throws Exception {
		GalleryImager imager = open(GlTestSupport.writeJpeg(folder.newFile("p.jpg"), 400, 300, Color.RED, orientation).getPath());
		GlTestSupport.startSurface(imager, 320, 470);
		GlTestSupport.drawFrame(imager);
		return imager;
	}

	@Test
	public void photoIsTurnedUprightAndLaidOut() throws Exception {
		// EXIF orientation 6 turns the 400×300 photo into a 300×400 bitmap.
		GalleryImager imager = drawn(6);
		assertEquals(300, imager.bitmap.getWidth());
		assertEquals(400, imager.bitmap.getHeight());
		// Fitted to the height: 75% of 470 is 352, so the width is 352 * 300 / 400.
		assertEquals(264, imager.rendererA.getWidth());
		assertTrue(GlTestSupport.effectOf(imager.rendererA) instanceof SketchEffect);
	}

	@Test
	public void filterPicks() throws Exception {
		GalleryImager imager = drawn(0);
		Gallery gallery = (Gallery) imager.findViewById(R.id.gallery1);
		// The sketch button toggles the strip: the first click hides it, the second shows it
		// again.
		imager.findViewById(R.id.sketch).performClick();
		assertEquals(View.INVISIBLE, gallery.getVisibility());
		imager.findViewById(R.id.sketch).performClick();
		assertEquals(View.VISIBLE, gallery.getVisibility());
		// Position 3 keeps a SketchEffect, but the uploaded texture's first pixel is now green
		// rather than the photo's red.
		gallery.performItemClick(null, 3, 3);
		GlTestSupport.drawFrame(imager);
		assertTrue(imager.filterA instanceof SketchEffect);
		assertEquals(Color.GREEN, GlTestSupport.lastUploadColor);
		gallery.performItemClick(null, 7, 7);
		GlTestSupport.drawFrame(imager);
		// Position 7 gives a Sketch3Engine, and the quad draws with that same instance.
		assertTrue(imager.filterA instanceof Sketch3Engine);
		assertSame(imager.filterA, GlTestSupport.effectOf(imager.rendererA));
		imager.findViewById(R.id.back).performClick();
		// The back button finishes the screen.
		assertTrue(imager.isFinishing());
	}

	@Test
	public void everySixthPickClearsTheSceneAndStillShowsThePick() throws Exception {
		GalleryImager imager = drawn(0);
		Gallery gallery = (Gallery) imager.findViewById(R.id.gallery1);
		// Five picks of position 1 leave five queued tasks; none runs until a frame is drawn.
		for (int pick = 0; pick < 5; pick++)
			gallery.performItemClick(null, 1, 1);
		assertEquals(5, imager.renderer.runQueue.size());
		gallery.performItemClick(null, 6, 6);
		// The sixth pick clears the queue, leaving only its own task, and one frame then applies
		// it with three draw calls.
		assertEquals(1, imager.renderer.runQueue.size());
		GlTestSupport.draws = 0;
		GlTestSupport.drawFrame(imager);
		assertTrue(imager.filterA instanceof Sketch2Effect);
		assertSame(imager.filterA, GlTestSupport.effectOf(imager.rendererA));
		assertEquals(3, GlTestSupport.draws);
	}

	@Test
	public void saveButtonSavesTheDrawnFrameAndOpensTheSaveScreen() throws Exception {
		GalleryImager imager = drawn(0);
		imager.findViewById(R.id.button1).performClick();
		GlTestSupport.drawFrame(imager);
		Intent next = Shadows.shadowOf(imager).getNextStartedActivity();
		assertEquals(SaveModule.class.getName(), next.getComponent().getClassName());
		File saved = new File(next.getStringExtra("location"));
		assertTrue(saved.isFile());
		// The save runs on the next frame and then starts SaveModule with the file's path; the
		// image is 310 wide on this 320-wide surface.
		assertEquals(310, BitmapFactory.decodeFile(saved.getPath()).getWidth());
	}

	@Test
	public void missingOrUnreadableImageClosesTheScreen() throws Exception {
		GalleryImager imager = Robolectric.buildActivity(GalleryImager.class, new Intent()).setup().get();
		assertTrue(imager.isFinishing());
		// With no image extra the screen finishes and shows a toast; an empty file fails the same
		// way.
		assertEquals("Image not load.", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		assertTrue(open(folder.newFile("not-an-image.jpg").getPath()).isFinishing());
		assertEquals("Image not load.", ShadowToast.getTextOfLatestToast());
	}
}
