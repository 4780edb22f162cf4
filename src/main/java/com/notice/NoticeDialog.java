/*
 * Shows a titled alert with fixed usage text; its OK button has a null listener, so it only closes
 * the dialog.
 */
package com.notice;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The notice shown on the first launch.
 */
public class NoticeDialog {

	public static void show(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("Notice")
				.setMessage("Take a photo or pick one from the gallery to see it as a pencil sketch. Saved sketches go to the app's folder.")
				.setPositiveButton("OK", null).show();
	}
}
