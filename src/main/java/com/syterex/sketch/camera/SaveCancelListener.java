/*
 * Dialog button handler that finishes the activity it was given, whatever button index it
 * receives.
 */
package com.syterex.sketch.camera;

import android.app.Activity;
import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnClickListener {
	final SaveModule module;
	private final Activity activity;

	SaveCancelListener(SaveModule module, Activity activity) {
		this.module = module;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
