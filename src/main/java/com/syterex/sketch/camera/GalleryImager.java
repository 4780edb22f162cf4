/*
 * Editing screen for a still image. It loads the path passed in the "image" extra, decodes it
 * sampled toward 600x600, rotates it by its EXIF orientation, then queues GalleryLayoutTask on the
 * GL thread and sets up the scene. Gallery taps pick a filter through GalleryItemClickListener and
 * FilterRunnable, which write filterA, rendererA and rendererC directly. The effect button
 * captures the next drawn frame through PhotoSaveCallback. The GL lifecycle hooks are empty, so
 * all GL work reaches the renderer as queued tasks. Fields are package-private so that the
 * listeners and tasks in this package can share them.
 */
package com.syterex.sketch.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.Toast;

import com.app.helper.GalleryAdapter;
import com.bralelio.BitmapUtils;
import com.bralelio.ScreenUtils;
import com.bralelio.Sketch;
import com.bralelio.SketchEngineBase;
import com.bralelio.TextureQuad;
import com.bralelio.TouchActivity;

import java.io.IOException;

public class GalleryImager extends TouchActivity
{
	Bitmap bitmap;
	SketchEngineBase filterA;
	SketchEngineBase filterB;
	TextureQuad rendererA;
	TextureQuad rendererB;
	TextureQuad rendererC;

	float screenWidth;
	float screenHeight;
	/**
	 * Returns a new bitmap through a rotation matrix. For 90 or -90 degrees the width and height
	 * swap, so 600x400 becomes 400x600.
	 */
	public static Bitmap rotateBitmap(Bitmap source, float angle)
	{
		Matrix matrix =new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	Button sketchButton;
	// Crops the bitmap to the given size around its center.
	public static Bitmap cropBitmap(Bitmap bitmap,int width,int height)
	{
		Bitmap cropped=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas=new Canvas(cropped);
	    // The offsets are minus half the size difference. Example: an 800x600 source cropped to
	    // 400x400 is drawn at (-200, -100). If the target is larger than the source, the offsets
	    // turn positive and the uncovered margins stay transparent. Odd differences round toward
	    // zero.
	    canvas.drawBitmap(bitmap, -((bitmap.getWidth()-width)/2), -((bitmap.getHeight()-height)/2),null);
	    return cropped;
	}
	Button effectButton;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_imager);
		// The GL view is bound here, before any task is queued on its thread further down.
		initGlView(R.id.glsurfaceView);
		Sketch.loadNativeLibrary();
		final Gallery gallery=(Gallery)findViewById(R.id.gallery1);
		gallery.setSpacing(1);
		gallery.setAdapter(new GalleryAdapter(GalleryImager.this));
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		sketchButton=(Button)findViewById(R.id.sketch);
		sketchButton.setOnClickListener(new ToggleGalleryListener(this,gallery));
		Button back=(Button)findViewById(R.id.back);
		back.setOnClickListener(new BackClickListener(this));
		effectButton=(Button)findViewById(R.id.button1);
		effectButton.setOnClickListener(new ApplyEffectListener(this));
		screenWidth=ScreenUtils.getScreenWidth(this);
		screenHeight=ScreenUtils.getScreenHeight(this);
		String filePath;
		
		
		// Each failure path finishes with the same toast and returns early, so no GL task is ever
		// queued for a missing image.
		if(getIntent()==null)
		{
			finish();
			Toast.makeText(this, "Image not load.", Toast.LENGTH_SHORT).show();
			return;
		}
		filePath=getIntent().getStringExtra("image");
		if(filePath==null)
		{
			finish();
			Toast.makeText(this, "Image not load.", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// A null result means the file could not be decoded and is handled as a load failure just
		// below.
		bitmap=BitmapUtils.decodeFileSampled(filePath, 600, 600);
		if(bitmap==null)
		{
			finish();
			Toast.makeText(this, "Image not load.", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		// If the EXIF data cannot be read, the error is only logged and the bitmap is left
		// unrotated.
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(filePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(exifInterface!=null)
		{
			// Under the EXIF standard, orientation 6 is corrected by rotating 90 degrees and 8 by
			// rotating -90. All other values, including 3 and the mirrored ones, are left as they
			// are.
			if("6".equalsIgnoreCase(exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)))
			{
				bitmap=rotateBitmap(bitmap, 90);
			}
			if("8".equalsIgnoreCase(exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)))
			{
				bitmap=rotateBitmap(bitmap, -90);
			}
		}
		
		// Queued only after bitmap holds its final, rotated value.
		queueOnGlThread(new GalleryLayoutTask(GalleryImager.this));
		setupScene();
	}
	@Override
	public void onGlSetup()
	{
	}
	@Override
	public void onCreateScene() {
	}
	@Override
	public void releaseResources() {
	}
	@Override
	public void onFrameDraw() {
	}
	@Override
	public void onBackPressed() {
		// The GL scene is cleared before the normal back handling runs.
		clearScene();
		super.onBackPressed();
	}




	@Override
	public void onPause() {
		super.onPause();
	}




	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Starts at 1 and is advanced by GalleryItemClickListener, which clears the scene and resets
	 * it when the count reaches 7.
	 */
	int clickCount=1;
}
