/*
 * Dialog button handler that saves SaveModule's bitmap as a timestamped JPEG at quality 100. It
 * then marks the module as saved, shows a toast, dismisses the module and finishes the given
 * activity.
 */
package com.syterex.sketch.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.bralelio.ImageFiles;

import java.io.IOException;

class SaveConfirmListener implements DialogInterface.OnClickListener {
	final SaveModule module;
	private final Activity activity;

	SaveConfirmListener(SaveModule module, Activity activity) {
		this.module = module;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			ImageFiles.saveTimestamped(module, module.bitmap, "sketchy", BaseActivity.appName, "jpg", Bitmap.CompressFormat.JPEG, 100, false);
			module.saved = true;
			Toast.makeText(activity, "Image saved", Toast.LENGTH_SHORT).show();
			module.dismiss();
			activity.finish();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs on both paths, so after a successful save dismiss is called twice. After an
		// IOException the module is dismissed but saved stays unchanged and the activity stays
		// open.
		module.dismiss();
	}
}
