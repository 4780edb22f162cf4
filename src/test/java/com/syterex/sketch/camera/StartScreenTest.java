/*
 * Robolectric tests of BaseActivity, the start screen, and of ShowListActivity. They cover launch,
 * the one-time notice, handing a photo from the camera or gallery to GalleryImager as the "image"
 * extra, the back-press dialogs and the store links. Media is registered under the MediaStore
 * authority before each test: call() records a path and returns a fixed row Uri, and query()
 * returns that path. Picked serves file contents under a second authority but offers no path.
 * Results are fed back with receiveResult, and each started intent is read once with
 * getNextStartedActivity.
 */
package com.syterex.sketch.camera;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bralelio.GlTestSupport;
import com.bralelio.ImageFiles;
import com.example.hex_apps.ShowListActivity;
import com.notice.NoticePrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The device's media provider, as far as the jobs reach it: one image row, whose file a scan sets. */
	public static class Media extends ContentProvider {
		/**
		 * Fixed row Uri returned by every call(); tests compare the activity's intents against it.
		 */
		static final Uri ROW = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		/**
		 * Static, so the provider instance and the test share one value; nothing clears it between
		 * tests, so a test that reads it first sets it or triggers call().
		 */
		static String path;
		public boolean onCreate() { return true; }
		/**
		 * Any call, whatever its method name, records arg as the path and answers with ROW under
		 * EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			path = arg;
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, ROW);
			return scanned;
		}
		/**
		 * Whatever Uri is queried, the single row's DATA holds the last recorded path, which is
		 * null if nothing has been recorded.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor row = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			row.addRow(new Object[] { path });
			return row;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** A picker's provider that serves the picked file but no file path for it. */
	public static class Picked extends Media {
		/**
		 * Static for the same reason as path; openFile reads it at the moment it is called.
		 */
		static File file;
		/**
		 * An empty cursor with only DISPLAY_NAME, so there is no DATA column and no row from which
		 * a path could be read.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME });
		}
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// For a file that does not exist, ParcelFileDescriptor.open throws
			// FileNotFoundException, which the last test relies on.
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		}
	}

	@Before
	public void mediaProvider() {
		// Registered before each test, so media calls made during setup or later clicks reach
		// Media.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
	}

	BaseActivity start() {
		return Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	String title(Dialog dialog) {
		// Accepts only an AlertDialog; any other dialog fails the cast.
		return Shadows.shadowOf((AlertDialog) dialog).getTitle().toString();
	}

	/** The app's start: the launcher entry opened as a tap on its icon; leaves target/start-screen.png. */
	@Test
	public void launcherOpensStartScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launcher intent must resolve to BaseActivity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(BaseActivity.class.getName(), launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(BaseActivity.class, launch).setup().get();
		assertEquals("Camera", ((Button) activity.findViewById(R.id.camerab)).getText().toString());
		assertEquals("Gallery", ((Button) activity.findViewById(R.id.galleryb)).getText().toString());
		// The ad container must hold exactly one child, the banner.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
		assertEquals("Notice", title(ShadowAlertDialog.getLatestAlertDialog()));

		View root = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// FileOutputStream does not create missing directories, so a "target" directory must
		// already exist in the working directory.
		try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void noticeOnlyOnFirstLaunch() {
		start();
		// The first start shows exactly one dialog, the notice.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		ShadowDialog.reset();
		// The second start shows none, so whatever the first start records about the notice must
		// outlive that activity.
		start();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void cameraResultOpensThePhoto() throws Exception {
		BaseActivity activity = start();
		activity.findViewById(R.id.camerab).performClick();
		Intent capture = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		String temp = ImageFiles.getFilePath(activity, "temp", "jpg", "temp");
		// EXTRA_OUTPUT is ROW, which only Media.call returns, so the output Uri came from the
		// media provider; Media.path shows the temp path was passed to it.
		assertEquals(Media.ROW, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		assertEquals(temp, Media.path);
		// The photo is written only now, before any result is delivered.
		GlTestSupport.writeJpeg(new File(temp), 40, 30, Color.BLUE, 0);

		// A cancelled result starts nothing; the OK result carries no data and relies on the temp
		// path chosen at the click.
		Shadows.shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		Shadows.shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(GalleryImager.class.getName(), open.getComponent().getClassName());
		assertEquals(temp, open.getStringExtra("image"));
	}

	@Test
	public void lgP970CameraResultComesThroughItsUri() throws Exception {
		// Manufacturer and model are set before start(), so the camera click sees this device.
		ShadowBuild.setManufacturer("LGE");
		ShadowBuild.setModel("LG-P970");
		BaseActivity activity = start();
		activity.findViewById(R.id.camerab).performClick();
		Intent capture = Shadows.shadowOf(activity).getNextStartedActivity();
		// For this model no output Uri is sent; the photo's path must come from the result's data,
		// here a file Uri.
		assertFalse(capture.hasExtra(MediaStore.EXTRA_OUTPUT));
		File photo = folder.newFile("lg.jpg");
		Shadows.shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(photo.getPath(), Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("image"));
	}

	@Test
	public void galleryResultOpensThePickedPhoto() throws Exception {
		BaseActivity activity = start();
		activity.findViewById(R.id.galleryb).performClick();
		Intent pick = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Set before the result, so Media.query answers the picked ROW with this path.
		Media.path = folder.newFile("picked.jpg").getPath();
		Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Media.ROW));
		Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(GalleryImager.class.getName(), open.getComponent().getClassName());
		assertEquals(Media.path, open.getStringExtra("image"));
	}

	@Test
	public void galleryPickWithoutAPathIsCopiedThroughItsUri() throws Exception {
		// A second authority, so the picked Uri reaches Picked and not Media.
		Robolectric.setupContentProvider(Picked.class, "com.example.picked");
		BaseActivity activity = start();
		activity.findViewById(R.id.galleryb).performClick();
		Intent pick = Shadows.shadowOf(activity).getNextStartedActivity();
		Intent result = new Intent().setData(Uri.parse("content://com.example.picked/1"));
		// Assigned after the result is built but before receiveResult, since openFile reads it
		// only during delivery.
		Picked.file = GlTestSupport.writeJpeg(folder.newFile("picked.jpg"), 40, 30, Color.BLUE, 0);
		Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
		String copy = Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("image");
		// The opened path is a copy, and its decoded width must be 40, the picked JPEG's width.
		assertEquals(40, BitmapFactory.decodeFile(copy).getWidth());
		// This file is never created, so openFile throws and no activity is started.
		Picked.file = new File(folder.getRoot(), "gone.jpg");
		Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		assertEquals("Image not load.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backPressesShowTheMessageAndEveryFourthTheAppList() {
		BaseActivity activity = start();
		// Clears the notice shown at start, so only back-press dialogs are counted.
		ShadowDialog.reset();
		for (int press = 1; press <= 3; press++) {
			activity.onBackPressed();
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			// Each of the first three presses shows a Confirmation and then an Ad, so these are
			// the last two dialogs shown.
			assertEquals("Confirmation", title(shown.get(shown.size() - 2)));
			assertEquals("Ad", title(shown.get(shown.size() - 1)));
			assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		}
		ShadowDialog.reset();
		// The fourth press shows only the Confirmation and opens the app list instead of an ad.
		activity.onBackPressed();
		assertEquals("Confirmation", title(ShadowDialog.getLatestDialog()));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Intent list = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowListActivity.class.getName(), list.getComponent().getClassName());
		// After the list has been opened once, the "more" preference must read 1.
		assertEquals(1, NoticePrefs.getInt("more", 0, activity));

		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the positive button's posted work, after which the activity must be
		// finishing.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appListShowsRowsAndOpensTheStore() {
		// Set before the activity is built, so the list screen is created with it.
		ShowListActivity.setBackgroundColor("#ffffff");
		ShowListActivity list = Robolectric.buildActivity(ShowListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.app_list);
		// The list must have five rows; row 3 is then checked in full.
		assertEquals(5, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(3, null, rows);
		assertEquals("Rainbow Cam", ((TextView) row.findViewById(R.id._name)).getText().toString());
		assertFalse(((TextView) row.findViewById(R.id._desc)).getText().toString().isEmpty());
		assertNotNull(((android.widget.ImageView) row.findViewById(R.id._icon)).getDrawable());
		// Clicking row 3 must open its store page with ACTION_VIEW.
		rows.performItemClick(row, 3, 3);
		Intent store = Shadows.shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.hex_apps.rainbow_cam", store.getDataString());
	}
}
