/*
 * A single constant flag, set to false, for debug-only behaviour.
 */
package com.syterex.sketch.camera;

public final class DebugFlags {
  public final static boolean DEBUG=false;
}
