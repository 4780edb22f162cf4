/*
 * Live camera screen. onResume opens the camera through CameraHelper and queues PreviewStartTask.
 * Each preview frame queues a PreviewFrameTask only while the renderer's queue is empty.
 * onFrameDraw latches the newest SurfaceTexture image, and onPause releases the camera. The layout
 * and listeners are set up in onCreateScene rather than onCreate, and the listeners and GL tasks
 * in this package share the package-private renderers, filters, flags and matrices. captureGlView
 * reads back the current GL framebuffer and saves it as a JPEG.
 */
package com.syterex.sketch.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;

import com.app.helper.GalleryAdapter;
import com.bralelio.CameraHelper;
import com.bralelio.GlMatrix;
import com.bralelio.ImageFiles;
import com.bralelio.Sketch;
import com.bralelio.SketchEngineBase;
import com.bralelio.TextureQuad;
import com.bralelio.TouchActivity;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class PhotoActivity extends TouchActivity
		implements Camera.PreviewCallback
{
	TextureQuad rendererA;
	TextureQuad rendererB;
	SurfaceTexture surfaceTexture;
	Button cameraButton;
	Button sketchButton;
	SketchEngineBase filterA;
	SketchEngineBase filterB;
	CameraHelper cameraHelper;
	float[] matrixA=new float[4];
	float[] matrixB=new float[4];
	GlMatrix renderState=new GlMatrix();
	boolean capturing;
	boolean previewing;
	/**
	 * Created with the object itself and keeps a reference to this activity.
	 */
	Camera.PictureCallback pictureCallback=new PictureTakenCallback(this);
	ImageButton flashButton;
	// Reads the current GL frame and saves it as an image.
	public static void captureGlView(final Activity activity,int width,int height)
	{
		// Example: 720x1280 gives 921600 pixels. glReadPixels with RGBA and unsigned bytes writes
		// 4 bytes per pixel.
		final int pixelCount=width*height;
		{
			ByteBuffer glByteBuffer=ByteBuffer.allocateDirect(pixelCount*16);
			glByteBuffer.order(ByteOrder.nativeOrder());
			// glReadPixels needs a current GL context, so this method must run on the thread that
			// owns it. Rows come back starting from the bottom of the surface.
			GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, glByteBuffer);
			int bitmapColors[]=new int[pixelCount];
			glByteBuffer.asIntBuffer().get(bitmapColors);
			// Swap red and blue channels from GL byte order to Android color order.
			for(int c=0;c<pixelCount;c++)
			{
				int i=bitmapColors[c];
				// On a little-endian device, the bytes R=0x11, G=0x22, B=0x33, A=0xFF read as the
				// int 0xFF332211. The swap turns this into 0xFF112233, which is ARGB as Bitmap
				// expects.
				bitmapColors[c]=(i&0xff00ff00)|((i&0xff)<<16)|((i&0xff0000)>>16);
			}
			final Bitmap bitmap=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// Negative stride flips the rows, since GL reads bottom to top.
			bitmap.setPixels(bitmapColors, pixelCount-width, -width, 0, 0, width, height);
			// A save failure is only logged. Nothing is returned, so the caller cannot tell
			// whether the save succeeded.
			try {
				ImageFiles.saveTimestamped(activity, bitmap,BaseActivity.appName,"sketch", "jpg", Bitmap.CompressFormat.JPEG, 100, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
	   }
	}
	IntBuffer pixelBuffer;
	@Override
	public void onCreateScene() {
		
		setContentView(R.layout.activity_image);
		initGlView(R.id.glsurfaceView);
		Sketch.loadNativeLibrary();
		setupScene();
		final Gallery gallery=(Gallery)findViewById(R.id.gallery1);
		gallery.setSpacing(1);
		gallery.setAdapter(new GalleryAdapter(PhotoActivity.this));
		gallery.setOnItemClickListener(new FilterItemClickListener(this));
		cameraHelper=new CameraHelper(this);
		queueOnGlThread(new PhotoLayoutTask(PhotoActivity.this));
		cameraButton=(Button)findViewById(R.id.camerabtn);
		flashButton=(ImageButton)findViewById(R.id.flash);
		flashButton.setOnClickListener(new FlashToggleListener(this));
		cameraButton.setOnClickListener(new CaptureClickListener(this));
		sketchButton=(Button)findViewById(R.id.sketch);
		sketchButton.setOnClickListener(new GalleryToggleListener(this,gallery));
		Button back=(Button)findViewById(R.id.back);
		
		back.setOnClickListener(new PhotoBackClickListener(this));
	}

	@Override
	public void onGlSetup() {
	}
	@Override
	public void onFrameDraw() {
		// Frames drawn before a SurfaceTexture has been assigned skip the texture update.
		if(surfaceTexture!=null)
		surfaceTexture.updateTexImage();
	}
	@Override
	public void releaseResources() {
	}
	@Override
	public void onBackPressed() {
		clearScene();
		super.onBackPressed();
	}
	@Override
	protected void onPause() {
		// The camera is released on every pause and reopened in onResume. This relies on
		// cameraHelper having been created in onCreateScene.
		cameraHelper.release();
		super.onPause();
	}
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The preview size is read from the camera parameters again for every frame.
		Camera.Size camSize = camera.getParameters().getPreviewSize();
		// New frame work is queued only when no GL task is pending. Frames that arrive while the
		// GL thread is busy are dropped rather than stacked up, but a redraw is still requested
		// for every frame.
		if(renderer.runQueue.isEmpty())
		{
			queueOnGlThread(new PreviewFrameTask(PhotoActivity.this,camSize,data));
		}
		requestRedraw();
	}
	@Override
	protected void onResume() {
		cameraHelper.open();
		Camera.Size camSize = cameraHelper.getCamera().getParameters().getPreviewSize();
		// Queued only after the camera has been opened above.
		queueOnGlThread(new PreviewStartTask(PhotoActivity.this));
		super.onResume();
	}
}
