/*
 * Writes bitmaps into a folder under the external storage root when it is mounted writable,
 * otherwise into an app-private folder from getDir, with every path built by getFilePath, which
 * also creates the folder. The save methods differ in how they name the file: as given, with a
 * static counter, or with a timestamp; only saveBitmap also sends a media-scan broadcast, skipped
 * when dir is "temp". Failures are printed and swallowed, and lastSavedPath, shared by all calls,
 * holds the absolute path of the last file written successfully.
 */
package com.bralelio;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageFiles
{
	String fileName;
	String folderName;
	/**
	 * Updated only after a write completes, so after a failed save it still names the previous
	 * file.
	 */
	public static String lastSavedPath;

	static int fileCounter = 1;
	static String timestamp;

	public static void saveBitmap(Context context, Bitmap bmp, String fileName, String dir, String ext, Bitmap.CompressFormat format, int quality, boolean recycle)
	{
		try
		{

			// Any old file at this path is deleted first, so a repeated name replaces the earlier
			// image.
			File imageFile = new File(getFilePath(context, fileName, ext, dir));

			if (imageFile.exists())
			{
				imageFile.delete();
			}
			// Compresses fully into memory before opening the file, so a compression failure
			// leaves no half-written file.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bmp.compress(format, quality, bytes);

			FileOutputStream fo = new FileOutputStream(getFilePath(context, fileName, ext, dir));
			try
			{
				fo.write(bytes.toByteArray());
			}
			finally
			{
				// Closing in finally releases the stream even when the write throws.
				fo.close();
			}

			// The value callers finally see is the one assigned from imageFile right after this
			// branch.
			if (!dir.equals("temp"))
			{
				scanMediaFile(new File(getFilePath(context, fileName, ext, dir)), context);
				lastSavedPath = getFilePath(context, fileName, ext, dir);
			}
			else
			{
				lastSavedPath = getFilePath(context, fileName, ext, dir);
			}
			lastSavedPath = imageFile.getAbsolutePath();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Runs even when saving failed, so a caller passing true must not touch bmp afterwards.
		if (recycle)
		{
			bmp.recycle();
		}

	}
	
	/**
	 * Goes through the quiet save, which catches every exception, so no IOException reaches the
	 * caller and no media scan is sent.
	 */
	public static void saveInFolder(Context context, Bitmap bmp, String fileName, String dir, String ext, Bitmap.CompressFormat format, int quality, boolean recycle) throws IOException
	{
		saveBitmapQuietly(context, bmp, File.separator+fileName, dir, ext, format, quality, recycle);
	}

	/**
	 * The static counter starts at 1 and advances after every call, failed saves included, so
	 * "shot" gives "shot1", then "shot2"; it restarts at 1 in a new process.
	 */
	public static void saveNumbered(Context context, Bitmap bmp, String fileName, String dir, String ext, Bitmap.CompressFormat format, int quality, boolean recycle)
	{
		saveBitmap(context, bmp, File.separator+fileName + fileCounter, dir, ext, format, quality, recycle);
		fileCounter++;
	}

	public static void saveTimestamped(Context context, Bitmap bmp, String fileName, String dir, String ext, Bitmap.CompressFormat format, int quality, boolean recycle) throws IOException
	{
		// The timestamp has one-second resolution, so two saves with the same name within a second
		// share a path and the second replaces the first.
		timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		saveBitmap(context, bmp, File.separator + fileName + "_" + timestamp, dir, ext, format, quality, recycle);
	}

	public static void saveBitmapQuietly(Context context, Bitmap bmp, String fileName, String dir, String ext, Bitmap.CompressFormat format, int quality, boolean recycle)
	{
		try
		{
			File imageFile = new File(getFilePath(context, fileName, ext, dir));
			if (imageFile.exists())
			{
				imageFile.delete();
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bmp.compress(format, quality, bytes);
			FileOutputStream fo = new FileOutputStream(getFilePath(context, fileName, ext, dir));
			try
			{
				fo.write(bytes.toByteArray());
			}
			finally
			{
				fo.close();
			}
			lastSavedPath = getFilePath(context, fileName, ext, dir);
			lastSavedPath = imageFile.getAbsolutePath();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (recycle)
		{
			bmp.recycle();
		}

	}

	/**
	 * Asks the media scanner to index the new file so it shows in gallery-style apps.
	 */
	private static void scanMediaFile(File imageFile, Context context)
	{
		Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		Uri contentUri = Uri.fromFile(imageFile);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}

	/**
	 * Resolves dir the same way getFilePath does and deletes the folder itself along with
	 * everything in it.
	 */
	public static void deleteFolderContents(Context context, String dir)
	{
		File fileOrDirectory;
		if (isExternalStorageWritable())
		{
			String exactPath = Environment.getExternalStorageDirectory().getPath();
			fileOrDirectory = new File(exactPath, dir);
		}
		else
		{
			ContextWrapper cw = new ContextWrapper(context);
			String path = cw.getFilesDir().getPath();
			fileOrDirectory = cw.getDir(dir, android.content.Context.MODE_PRIVATE);
		}
		if (fileOrDirectory.exists())
		{
			deleteRecursively(fileOrDirectory);
		}
	}

	/**
	 * Deletes depth-first, children before their parent, because File.delete fails on a non-empty
	 * directory; each delete's result is ignored.
	 */
	public static void deleteRecursively(File fileOrDirectory)
	{
		if (fileOrDirectory.exists())
		{
			File[] files = fileOrDirectory.listFiles();
			// A plain file has no children to list
			if (files != null)
				for (int i = 0; i < files.length; i++)
				{
					if (files[i].isDirectory())
						deleteRecursively(files[i]);
					else
					{
						files[i].delete();
					}
				}
		}
		fileOrDirectory.delete();
	}

	/**
	 * Removes a single file or an empty directory; a non-empty directory stays in place and no
	 * error is reported.
	 */
	public static void deleteFilePath(String path)
	{

		File fileOrDirectory = new File(path);
		if (fileOrDirectory.exists())
		{
			fileOrDirectory.delete();
		}
	}

	/**
	 * filename is used as given, with no extension appended, unlike paths built by getFilePath.
	 */
	public static void deleteFileIn(Context context, String filename, String dir)
	{
		File fileOrDirectory;
		if (isExternalStorageWritable())
		{
			String exactPath = Environment.getExternalStorageDirectory().getPath();
			fileOrDirectory = new File(exactPath, dir);
		}
		else
		{
			ContextWrapper cw = new ContextWrapper(context);
			String path = cw.getFilesDir().getPath();
			fileOrDirectory = cw.getDir(dir, android.content.Context.MODE_PRIVATE);
		}
		if (fileOrDirectory.exists())
		{
			File fileOrDirectory2 = new File(fileOrDirectory, filename);
			fileOrDirectory2.delete();
		}
	}

	/**
	 * Takes no file name and reports whether the resolved folder dir exists.
	 */
	public static Boolean fileExists(Context context, String dir)
	{
		File fileOrDirectory;
		if (isExternalStorageWritable())
		{
			String exactPath = Environment.getExternalStorageDirectory().getPath();
			fileOrDirectory = new File(exactPath, dir);
		}
		else
		{
			ContextWrapper cw = new ContextWrapper(context);
			String path = cw.getFilesDir().getPath();
			fileOrDirectory = cw.getDir(dir, android.content.Context.MODE_PRIVATE);
		}
		if (fileOrDirectory.exists())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Builds root/dir/file.ext, creating the folder if needed; e.g. file "/shot1", ext "png", dir
	 * "Pics" gives "<root>/Pics//shot1.png", with the doubled separator coming from the save
	 * methods' prefix.
	 */
	public static String getFilePath(Context context, String file, String ext, String dir)
	{
		File sdCardDirectory;

		if (isExternalStorageWritable())
		{
			String exactPath = Environment.getExternalStorageDirectory().getPath();

			sdCardDirectory = new File(exactPath, dir);
		}
		else
		{

			ContextWrapper cw = new ContextWrapper(context);

			String path = cw.getFilesDir().getPath();
			int mode = Context.MODE_PRIVATE;
			sdCardDirectory = cw.getDir(dir, mode);
		}
		if (!sdCardDirectory.exists())
		{
			sdCardDirectory.mkdirs();
		}

		String path = sdCardDirectory.getAbsolutePath() + "/" + file + "." + ext;

		return path;
	}

	/**
	 * True only for MEDIA_MOUNTED; a read-only mount and every other state give false.
	 */
	public static boolean isExternalStorageWritable()
	{
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		}
		else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
		{
			mExternalStorageAvailable = true;
			mExternalStorageWriteable = false;
		}
		else
		{
			mExternalStorageAvailable = mExternalStorageWriteable = false;
		}

		if (!mExternalStorageAvailable || !mExternalStorageWriteable)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

}
