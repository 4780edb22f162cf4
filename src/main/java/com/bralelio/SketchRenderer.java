/*
 * Base GL renderer for a SketchActivity. onSurfaceCreated creates the frame-listener list and
 * calls initGl, and onSurfaceChanged sets the viewport, camera and size. Each onDrawFrame clears
 * the screen, runs queued tasks, notifies frame listeners, calls drawFrame, then, if a capture was
 * requested, reads the frame into a Bitmap for the bitmap listener. runQueue is not created here
 * and must be assigned, as ActivityRenderer does, before the first frame.
 */
package com.bralelio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.FloatMath;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class SketchRenderer implements GLSurfaceView.Renderer
{
	  public ShaderProgram engine;
	  public ViewCamera renderTarget;
	  public int width;
	  public int height;
	  /**
	   * Set to capture the next drawn frame; onDrawFrame clears it after one capture.
	   */
	  public boolean captureRequested = false;
	  
	  /**
	   * Recreated on every onSurfaceCreated, so listeners must be added after the surface exists.
	   */
	  public ArrayList frameListeners;
	  public Queue runQueue;
	  
	  public void onPause() {}
	  
	  GlMatrix matrix = new GlMatrix();

	  BitmapListener bitmapListener;

	  public void setBitmapListener(BitmapListener bitmapListener)
	  {
	    this.bitmapListener = bitmapListener;
	  }
	  
	  protected SketchActivity activity;
	  public void setActivity(SketchActivity activity)
	  {
	    this.activity = activity;
	  }

	  /**
	   * Set once the renderer has been added as its activity's layer.
	   */
	  public boolean ready;

	  /**
	   * Hands the layer to the activity as the renderer that its GL view and task queue use.
	   */
	  public void addLayer(SketchRenderer layer)
	  {
	    activity.setRenderer(layer);
	  }
	  
	  public abstract void drawFrame();
	  
	  public void onDrag(Vector3 diff,Vector3 position,MotionEvent ev) {}
	  public void onFling(Vector3 pos) {}
	  public void onTouch(MotionEvent ev) {}
	  public void onTap(Vector3 position) {}
	  /**
	   * Lifting the touch returns the gesture state to idle.
	   */
	  public void onTouchRelease(MotionEvent e) { touchMode = MODE_IDLE;}
	  

	  protected final int MODE_IDLE = 0;
	  protected final int MODE_ONE_TOUCH = 1;
	  protected final int MODE_TWO_TOUCH = 2;
	  protected int touchMode = MODE_IDLE;
	  protected float scaleFactor = 1.f;
	  protected float rotationAngle = 0.0f;
	  protected float pivotAngle = 0.0f;
	  protected float prevPosition[] = null;
	  protected Vector3 position = new Vector3();
	  @SuppressLint("FloatMath")
	    protected float pointerDistance(MotionEvent event){
		  float x = event.getX(0) - event.getX(1);
		  float y = event.getY(0) - event.getY(1);
		  return FloatMath.sqrt(x * x + y * y);
	  }
	  
	  /**
	   * Angle in degrees of the line from pointer 1 to pointer 0, in (-180, 180]; pointer 0 at (0,
	   * 10) and pointer 1 at (0, 0) give 90.
	   */
	  protected float pointerAngle(MotionEvent event){
		  double x = event.getX(0) - event.getX(1);
		  double y = event.getY(0) - event.getY(1);
	      double radians = Math.atan2( y, x );
	      float angle = (float)Math.toDegrees(radians);
	      return angle;
	  }
  
  /**
   * Null until setActivity has been called.
   */
  public Context getActivity()
   {
     return this.activity;
   }
  
  @Override
  public void onDrawFrame(GL10 gl)
  {
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    // glClear uses the colour already set, which onSurfaceCreated makes white, so the first frame
    // is white as well.
    GLES20.glClearColor(1.f, 1.f,1.f, 1.0f);
    
    // Tasks run on the GL thread before listeners and drawing, so they may make GL calls and their
    // changes show in this same frame.
    synchronized (runQueue)
    {
      while (!runQueue.isEmpty())
        ((Runnable)runQueue.poll()).run();  
    }
  
    for (Iterator iter = frameListeners.iterator(); iter.hasNext();)
    {
      FrameListener listener = (FrameListener)iter.next();
      listener.onFrame(renderTarget);
    }
  
    drawFrame();
  
    if (captureRequested)
    {
      int pixels[] = new int[this.width * this.height];
      IntBuffer ib = ByteBuffer.allocateDirect((pixels.length) * 16).order(ByteOrder.nativeOrder()).asIntBuffer();
      // RGBA bytes read as native-order ints on a little-endian device come out 0xAABBGGRR,
      // while Bitmap wants 0xAARRGGBB.
      GLES20.glReadPixels(0, 0, this.width, this.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);
      // After the copy, the swap below turns opaque red read as 0xFF0000FF into 0xFFFF0000.
      ib.get(pixels);
  
      // Swap the red and blue channels
      for (int i = 0; i < pixels.length; i++)
        pixels[i] = (pixels[i] & ~0xFF00FF) | ((pixels[i] & 0xFF) << 16) | ((pixels[i] & 0xFF0000) >> 16);
  
      // GL rows run bottom-up, so copy them in reverse order
      Bitmap bmp = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
      // Starting at the last row with a negative stride flips the image; with width 4 and height 3
      // the offset is 8, so rows are taken from indices 8, 4, then 0.
      bmp.setPixels(pixels, pixels.length - this.width, -this.width, 0, 0, this.width, this.height);
  
      // The listener runs on the GL thread and receives the only reference to the bitmap; with no
      // listener the capture is discarded.
      if (bitmapListener != null)
        bitmapListener.onBitmapReady(bmp);
  
      captureRequested = false;
    }
  }
  
  public abstract void initGl();

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height)
  {
    GLES20.glViewport(0, 0, width, height);
    // A new camera is made for every size change, and frame listeners receive this one.
    renderTarget = new ViewCamera(width, height);
    this.width = width;
    this.height = height;
  }
  
  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config)
  {
    GLES20.glClearColor(1.f, 1.f, 1.f, 1.0f);
    frameListeners = new ArrayList();
    initGl();
  }
}
