package com.syterex.sketch.camera;

/**
 * Has no members and cannot be subclassed.
 */
public final class CameraHelper {
}
