/*
 * Callback the renderer invokes with the bitmap of each captured frame.
 */
package com.bralelio;

import android.graphics.Bitmap;

public interface BitmapListener
{
  public void onBitmapReady(Bitmap bitmap);
}
