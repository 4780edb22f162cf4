/*
 * Builds and shows a two-button alert in one chain; the positive button either finishes the
 * activity or only closes, and the negative one always opens the store page of the app's own
 * package.
 */
package com.app.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogHelper {

	/**
	 * With exit set, the dialog's Exit button closes the activity; Rate opens its store page.
	 */
	public static void showMessage(final Activity activity, String message, String title, final boolean exit) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(exit ? "Exit" : "OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Without exit the click does nothing more, since an AlertDialog button
						// closes the dialog by itself.
						if (exit)
							activity.finish();
					}
				})
				.setNegativeButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						IntentHelper.openStore(activity, activity.getPackageName());
					}
				}).show();
	}
}
