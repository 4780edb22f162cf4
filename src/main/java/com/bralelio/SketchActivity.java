/*
 * Abstract activity that owns a GLSurfaceView and the SketchRenderer drawing into it. In onCreate,
 * subclasses build their scene through onCreateScene, and the renderer must be set before
 * initGlView wires it to the view. Frames are drawn only on demand, so requestRedraw triggers
 * them, and queueOnGlThread hands work to the renderer's queue, which runs on the GL thread at the
 * start of the next frame.
 */
package com.bralelio;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;

import com.base.activity.BaseActivity;

import java.util.ArrayList;

public abstract class SketchActivity extends BaseActivity
{
	
	public SketchRenderer renderer;
	public GLSurfaceView glSurfaceView;

	public abstract void onCreateScene();

	public abstract void onGlSetup();

	public abstract void onFrameDraw();

	public void setRenderer(SketchRenderer renderer)
	{
		this.renderer = renderer;
	}

	/**
	 * Fails with a NullPointerException until initGlView has assigned glSurfaceView.
	 */
	public void requestRedraw()
	{
		glSurfaceView.requestRender();
	}

	@SuppressLint("NewApi")
	public void initGlView(int viewId)
	{
		glSurfaceView = ((GLSurfaceView) findViewById(viewId));

		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();

		// reqGlEsVersion packs the major version into the upper 16 bits, so 131072 (0x20000) means
		// OpenGL ES 2.0.
		boolean opengles20Supported = info.reqGlEsVersion >= 131072;
		// On devices below ES 2.0 no renderer is attached and the renderer never gets its activity
		// reference.
		if (opengles20Supported)
		{
			
			glSurfaceView.setEGLContextClientVersion(2);
			glSurfaceView.setRenderer(renderer);
			// With WHEN_DIRTY, nothing redraws by itself, so every visible change needs
			// requestRedraw.
			glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			glSurfaceView.setPreserveEGLContextOnPause(true);
			renderer.setActivity(this);

		}
		// Runs whether or not GL was set up.
		ShaderUtils.initScreenSize(this);
	}
	
	public ArrayList touchListeners;
	public void queueOnGlThread(Runnable runnable)
	{
		// Uses the same lock onDrawFrame holds while draining, so adding from the UI thread cannot
		// interleave with the drain; queued work waits until a frame is requested.
		synchronized (renderer.runQueue)
		{
			renderer.runQueue.add(runnable);
		}
	}
	
	public Context getContext()
	{
		return this;
	}
	
	@Override
	protected void onCreate(Bundle icicle)
	{
		touchListeners = new ArrayList();
		// The theme must be applied before any view is created, so it comes before onCreateScene
		// and super.onCreate.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
			setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
		else
			setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		onCreateScene();
		super.onCreate(icicle);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void setContentView(int layoutResId)
	{
		super.setContentView(layoutResId);
	}

}
