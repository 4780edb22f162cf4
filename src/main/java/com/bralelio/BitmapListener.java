package com.bralelio;

import android.graphics.Bitmap;

/**
 * Receives the frame captured in onDrawFrame, on the GL rendering thread.
 */
public abstract interface BitmapListener
{
  public abstract void onBitmapReady(Bitmap paramBitmap);
}
