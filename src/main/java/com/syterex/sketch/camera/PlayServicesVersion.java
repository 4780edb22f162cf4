/*
 * A single int constant for the services version resource.
 */
package com.syterex.sketch.camera;

public final class PlayServicesVersion {
  public static final int google_play_services_version=0x7f070000;
}
