/*
 * Robolectric tests for the bitmap, math, vector, matrix, float-bit and camera helpers, each
 * checking worked values against the platform or java.lang.Math.
 */
package com.bralelio;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void sampledDecodeStaysWithinTheAskedSize() throws Exception {
		// A 1024×1024 blue JPEG; a 256×256 request must come back within that box, while a
		// 2000×2000 request leaves the width at 1024, so decoding does not enlarge it.
		String big = GlTestSupport.writeJpeg(folder.newFile("big.jpg"), 1024, 1024, Color.BLUE, 0).getPath();
		Bitmap small = BitmapUtils.decodeFileSampled(big, 256, 256);
		assertTrue(small.getWidth() <= 256 && small.getHeight() <= 256);
		assertEquals(1024, BitmapUtils.decodeFileSampled(big, 2000, 2000).getWidth());
		// The byte-array decode takes no target size, yet this 1024-wide input comes back 256
		// wide, and the file-descriptor decode lands on exactly the asked 256.
		assertEquals(256, BitmapUtils.decodeByteArrayScaled(Files.readAllBytes(Paths.get(big))).getWidth());
		try (FileInputStream in = new FileInputStream(big)) {
			assertEquals(256, BitmapUtils.decodeFileDescriptorScaled(in.getFD(), 256, 256).getWidth());
		}
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(16, BitmapUtils.decodeResourceSampled(context, com.syterex.sketch.camera.R.drawable.efx1, 16, 16).getWidth());
	}

	@Test
	public void scaleThumbnailAndPngBytes() {
		Bitmap source = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.GREEN);
		// scaleBitmap ignores aspect ratio: 100×50 becomes 30×40; the square thumbnail is 20 on a
		// side.
		Bitmap scaled = BitmapUtils.scaleBitmap(source, 30, 40);
		assertEquals(30, scaled.getWidth());
		assertEquals(40, scaled.getHeight());
		assertEquals(20, BitmapUtils.extractSquareThumbnail(source, 20).getHeight());
		// PNG is lossless, so the round trip keeps the size and the exact green at the centre;
		// null input gives null bytes.
		byte[] png = BitmapUtils.toPngBytes(source);
		Bitmap back = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(100, back.getWidth());
		assertEquals(Color.GREEN, back.getPixel(50, 25));
		assertNull(BitmapUtils.toPngBytes(null));
	}

	@Test
	public void decodeFromObjectReadsTheDrawableItNames() {
		assertNotNull(BitmapUtils.decodeFromObject((Object) String.valueOf(android.R.drawable.ic_menu_camera)));
	}

	@Test
	public void tableTrigonometryStaysNearMath() {
		// From -7 to 7 in 0.37 steps covers negative angles and over a full turn each way,
		// exercising the table's index wrap.
		for (float a = -7f; a <= 7f; a += 0.37f) {
			assertEquals(Math.sin(a), MathUtils.sin(a), 1e-3);
			assertEquals(Math.cos(a), MathUtils.cos(a), 1e-3);
			assertEquals(Math.sin(Math.toRadians(a * 50)), MathUtils.sinDegrees(a * 50), 1e-3);
		}
		// One point per quadrant tests the sign and half-turn folding; (0, 0) takes the
		// exact-function fallback.
		float[][] points = { { 1, 2 }, { -1, 2 }, { -1, -2 }, { 1, -2 }, { 3, 0.5f }, { 0, 0 } };
		for (float[] p : points)
			assertEquals(Math.atan2(p[1], p[0]), MathUtils.atan2(p[1], p[0]), 1e-2);
	}

	@Test
	public void roundingAtHalvesAndNegatives() {
		assertEquals(3, MathUtils.roundToInt(2.5f));
		assertEquals(-2, MathUtils.roundToInt(-2.5f));
		assertEquals(-2, MathUtils.floorToInt(-1.5f));
		assertEquals(-1, MathUtils.ceilToInt(-1.5f));
		assertEquals(2, MathUtils.ceilToInt(1.2f));
		assertEquals(8, MathUtils.nextPowerOfTwo(5));
		assertTrue(MathUtils.isPowerOfTwo(64));
		assertFalse(MathUtils.isPowerOfTwo(65));
	}

	@Test
	public void vectorRotateAngleAndClamp() {
		// rotate takes degrees; angle reports 0 to 360, so straight down is 270, not -90.
		Vector2 v = new Vector2(1, 0).rotate(90);
		assertEquals(0, v.x, 1e-6);
		assertEquals(1, v.y, 1e-6);
		assertEquals(270, new Vector2(0, -1).angle(), 1e-4);
		// Length 5 clamps down to 2 and up to 10; a zero vector stays at 0.
		assertEquals(2, new Vector2(3, 4).clampMagnitude(1, 2).length(), 1e-5);
		assertEquals(10, new Vector2(3, 4).clampMagnitude(10, 20).length(), 1e-5);
		assertEquals(0, new Vector2().clampMagnitude(1, 2).length(), 0);
	}

	@Test
	public void matrixProductAndInverse() {
		GlMatrix move = new GlMatrix();
		move.setIdentity();
		move.translate(1, 2, 3);
		GlMatrix scale = new GlMatrix();
		scale.setDiagonal(2, 2, 2);
		GlMatrix product = new GlMatrix();
		product.setProduct(move, scale);
		float[] point = new float[4];
		// Applied to (1, 1, 1, 1) the product scales first and translates after: (2, 2, 2) plus
		// (1, 2, 3) gives (3, 4, 5).
		android.opengl.Matrix.multiplyMV(point, 0, product.getMatrix(), 0, new float[] { 1, 1, 1, 1 }, 0);
		assertArrayEquals(new float[] { 3, 4, 5, 1 }, point, 1e-6f);
		// The inverse of the product times the product itself must give the identity.
		GlMatrix inverse = new GlMatrix(product.copyValues());
		inverse.invert();
		inverse.multiplyBy(product);
		GlMatrix identity = new GlMatrix();
		identity.setIdentity();
		assertArrayEquals(identity.getMatrix(), inverse.getMatrix(), 1e-6f);
	}

	@Test
	public void floatBitsMask() {
		int bits = Float.floatToIntBits(-2f);
		assertEquals(2f, FloatBits.toFloat(bits), 0);
		assertEquals(1f, FloatBits.toFloat(Float.floatToIntBits(1f)), 0);
		// maskSignBit is static, so the test puts it back to true for the tests after it.
		FloatBits.maskSignBit = false;
		assertEquals(-2f, FloatBits.toFloat(bits), 0);
		FloatBits.maskSignBit = true;
	}

	@Test
	public void unprojectTurnsScreenPointsIntoTheScene() {
		ViewCamera camera = new ViewCamera(320, 470);
		camera.viewport[2] = 320;
		camera.viewport[3] = 470;
		// The screen centre of a 320×470 viewport unprojects onto the scene's x and y origin.
		camera.unproject(new Vector3(160, 235, 0));
		assertEquals(0, camera.unprojectedPoint[0], 1e-5);
		assertEquals(0, camera.unprojectedPoint[1], 1e-5);
		// Corner (320, 0) keeps the 320:470 ratio, and screen row 0 maps to positive scene y.
		camera.unproject(new Vector3(320, 0, 0));
		assertEquals(320f / 470f, camera.unprojectedPoint[0] / camera.unprojectedPoint[1], 1e-3);
		assertTrue(camera.unprojectedPoint[1] > 0);
	}
}
