/*
 * Two int constants for the horizontal and vertical activity margins.
 */
package com.syterex.sketch.camera;

public final class Dimens {
  public static final int activity_horizontal_margin=0x7f080000;
  public static final int activity_vertical_margin=0x7f080001;
}
