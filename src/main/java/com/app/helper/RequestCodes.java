package com.app.helper;

/**
 * Request codes of the activities started for a result.
 */
public final class RequestCodes {
	public static final int CAMERA = 1;
	public static final int GALLERY = 2;
}
