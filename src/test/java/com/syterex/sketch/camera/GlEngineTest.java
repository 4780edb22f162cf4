/*
 * Robolectric tests of GalleryImager: each test starts from the activity opened on a 400x300 red
 * JPEG, bound to a 320x470 surface and drawn once. The tests then check frame capture,
 * NV21-to-RGBA conversion in Sketch.getIntImage, and which quad's click listener receives each
 * touch. Frames advance only when a test calls GlTestSupport.drawFrame, so anything that depends
 * on rendering is checked after an explicit draw.
 */
package com.syterex.sketch.camera;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.bralelio.BitmapListener;
import com.bralelio.ClickListener;
import com.bralelio.GlTestSupport;
import com.bralelio.Sketch;
import com.bralelio.TextureQuad;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlEngineTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Rebuilt by drawnPhoto before every test, so no activity state carries over from one test to
	 * the next.
	 */
	GalleryImager imager;

	@Before
	public void drawnPhoto() throws Exception {
		// Called before the activity is built, so the report is already in place when setup()
		// runs.
		GlTestSupport.reportGles2();
		String photo = GlTestSupport.writeJpeg(folder.newFile("p.jpg"), 400, 300, Color.RED, 0).getPath();
		imager = Robolectric.buildActivity(GalleryImager.class, new Intent().putExtra("image", photo)).setup().get();
		// The 320x470 size is what requestBitmapHandsOverTheNextFrame expects back, and it fixes
		// the quad bounds the touch test relies on.
		GlTestSupport.startSurface(imager, 320, 470);
		GlTestSupport.drawFrame(imager);
	}

	@Test
	public void requestBitmapHandsOverTheNextFrame() {
		final List<Bitmap> frames = new ArrayList<Bitmap>();
		imager.requestBitmap(new BitmapListener() {
			public void onBitmapReady(Bitmap frame) {
				frames.add(frame);
			}
		});
		// Two frames are drawn but the listener must fire once: one request is served by a single
		// frame, and the second draw shows it is not served again.
		GlTestSupport.drawFrame(imager);
		GlTestSupport.drawFrame(imager);
		assertEquals(1, frames.size());
		// The bitmap has the surface's size, not the photo's 400x300.
		assertEquals(320, frames.get(0).getWidth());
		assertEquals(470, frames.get(0).getHeight());
	}

	/** Bytes R, G, B, A of the first pixel of a w x h NV21 frame of one colour. */
	int[] rgba(int y, int v, int u) {
		// A 4x2 frame gives an NV21 length of 4*2*3/2 = 12: 8 luma bytes at 0..7, then two V,U
		// pairs at 8..11.
		int w = 4, h = 2;
		byte[] nv21 = new byte[w * h * 3 / 2];
		Arrays.fill(nv21, 0, w * h, (byte) y);
		// NV21 interleaves chroma with V first and U second, so i steps by 2 from the end of the
		// luma plane.
		for (int i = w * h; i < nv21.length; i += 2) {
			nv21[i] = (byte) v;
			nv21[i + 1] = (byte) u;
		}
		int[] pix = new int[w * h];
		Sketch.getIntImage(nv21, w, h, pix);
		// A native-order buffer lays out each int as it sits in memory, so the four bytes returned
		// are the pixel's memory order, not the order its int value reads.
		ByteBuffer bytes = ByteBuffer.allocate(pix.length * 4).order(ByteOrder.nativeOrder());
		bytes.asIntBuffer().put(pix);
		// Every input pixel has the same colour, so the first and last output pixels must match.
		assertEquals(pix[0], pix[pix.length - 1]);
		// The & 0xFF undoes sign extension, so a stored 255 reads back as 255 and not -1.
		return new int[] { bytes.get(0) & 0xFF, bytes.get(1) & 0xFF, bytes.get(2) & 0xFF, bytes.get(3) & 0xFF };
	}

	@Test
	public void previewFramesBecomeRgbaBytes() {
		// Luma 255 with neutral chroma must give opaque white and luma 16 opaque black; the third
		// triple must give R 254 with zero green and blue.
		assertArrayEquals(new int[] { 255, 255, 255, 255 }, rgba(255, 128, 128));
		assertArrayEquals(new int[] { 0, 0, 0, 255 }, rgba(16, 128, 128));
		assertArrayEquals(new int[] { 254, 0, 0, 255 }, rgba(81, 240, 90));
	}

	static class Recorder implements ClickListener {
		final List<Integer> actions = new ArrayList<Integer>();

		public boolean onClick(TextureQuad quad, MotionEvent event) {
			actions.add(event.getAction());
			return true;
		}
	}

	@Test
	public void touchesReachTheTopQuadThatThePressStartsIn() {
		// The photo quad spans x 0..320 and y 115..355 of the 320x470 screen; the paper lies under it.
		Recorder photo = new Recorder(), paper = new Recorder();
		imager.rendererA.setClickListener(photo);
		imager.rendererC.setClickListener(paper);
		// y 50 is above the photo quad's top edge at 115, so neither this down nor its up reaches
		// the photo listener.
		imager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 50, 0));
		imager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 160, 50, 0));
		assertTrue(photo.actions.isEmpty());
		imager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 235, 0));
		// (170, 240) still lies inside the quad; the up that follows is not recorded, since the
		// expected list holds only DOWN and MOVE.
		imager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 170, 240, 0));
		imager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 170, 240, 0));
		assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE), photo.actions);
		// The paper also lies under (160, 235), yet only the top quad, the photo, gets the press.
		assertTrue(paper.actions.isEmpty());
		// A cancelled press ends like an up: a later down outside the quad is not passed on.
		imager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 235, 0));
		// The cancel itself is not delivered; only the down before it is recorded.
		imager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 160, 235, 0));
		imager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 50, 0));
		assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN), photo.actions);
	}
}
