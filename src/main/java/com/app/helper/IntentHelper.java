package com.app.helper;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bralelio.ImageFiles;

import java.io.File;

public class IntentHelper {

	/**
	 * The system camera writes the picture to the temp file that BaseActivity reads back; the
	 * LG-P970 instead hands the picture back through the result's Uri.
	 */
	public static void launchCamera(Activity activity, String manufacturer, String model, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (!(manufacturer.equals("LGE") && model.equals("LG-P970")))
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ImageFiles.getFilePath(activity, "temp", "jpg", "temp"))));
		activity.startActivityForResult(intent, requestCode);
	}

	public static void launchGallery(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
	}

	/**
	 * The path of a file Uri, or MediaStore's data column for a content Uri.
	 */
	public static String getPathFromUri(Activity activity, Uri uri) {
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			cursor.moveToFirst();
			return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		} finally {
			cursor.close();
		}
	}

	public static void openStore(Activity activity, String packageName) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
