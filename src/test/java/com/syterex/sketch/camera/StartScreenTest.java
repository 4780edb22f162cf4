package com.syterex.sketch.camera;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	/** The app's start: the launcher entry opened as a tap on its icon; leaves target/start-screen.png. */
	@Test
	public void launcherOpensStartScreen() throws Exception {
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(BaseActivity.class.getName(), launch.getComponent().getClassName());
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, launch).setup();
		Activity activity = controller.get();
		assertEquals("Camera", ((Button) activity.findViewById(R.id.camerab)).getText().toString());
		assertEquals("Gallery", ((Button) activity.findViewById(R.id.galleryb)).getText().toString());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", org.robolectric.Shadows.shadowOf(notice).getTitle().toString());

		View root = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(picture));
		try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
