/*
 * Decodes bitmaps from app resources, assets, file paths, file descriptors and byte arrays, and
 * also resizes them, crops thumbnails and encodes PNG. The sampled decoders run BitmapFactory
 * twice with one Options object. The first pass fills outWidth and outHeight,
 * calculateInSampleSize turns those into a whole reduction factor, and the second pass decodes at
 * that factor. decodeFileScaled and decodeByteArrayScaled do a full first decode instead and
 * decode again only past a size threshold. All methods are static and keep no state.
 */
package com.bralelio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint("NewApi")
public class BitmapUtils {
	
    /**
     * Takes the rounded height and width ratios and keeps the smaller one, then raises the factor
     * until the decoded pixel count is at most twice the requested area. Example: a 4000x3000
     * source with a 256x256 request gives ratios 12 and 16, so the factor is 12, and 12,000,000 /
     * 144 = 83,333 is under the cap of 131,072. A source that fits the request on both sides
     * returns 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
        	inSampleSize = Math.round((float)height / (float)reqHeight);
        	int widthSample = Math.round((float)width / (float)reqWidth);
        	if(inSampleSize >= widthSample){
        		inSampleSize = widthSample;
        	}
        	float totalPixels = width * height;
        	
        	float totalReqPixelsCap = reqWidth * reqHeight * 2;
        	while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
        		inSampleSize++;
        	}
        } 
        return inSampleSize;
    }
    
    /**
     * Delegates to decodeResourceSampled, so the result is reduced by a whole factor and is not
     * resized to exactly width by height.
     */
    public static Bitmap decodeResourceScaled(Context context, 
    		int resId, int width, int height){
		return decodeResourceSampled(context, resId, width, height);
	}
    
    /**
     * Decodes the whole asset at ARGB_8888 and then stretches it to exactly width by height
     * through scaleBitmap; with keepOriginal the size arguments are ignored.
     */
    public static Bitmap decodeAssetScaled(Context context, 
    		String assetPath, int width, int height, boolean keepOriginal) throws IOException{
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    	options.inDither = false;
    	options.inMutable = false;
	    InputStream stream = context.getAssets().open(assetPath);
	    Bitmap temp = BitmapFactory.decodeStream(stream, null, options);
	    stream.close();
	    if(keepOriginal){
	    	return temp;
	    }else{
	    	return scaleBitmap(temp, width, height);
	    }
	}
    
    /**
     * Opens folder + "/" + fileName; an IOException is printed and gives null, unless decoding had
     * already finished before the error.
     */
    public static Bitmap decodeAssetPath(Context context, String folder, String fileName){
    	InputStream stream = null;
    	Bitmap bitmap = null;
    	try {
			stream = context.getAssets().open(folder+"/"+fileName);
			bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    return bitmap;
	}
    
    public static Bitmap extractSquareThumbnail(Bitmap source, int squareSize){
    	return extractThumbnail(source, squareSize, squareSize);
    }
	
	public static Bitmap extractThumbnail(Bitmap source, int width, int height){
		return ThumbnailUtils.extractThumbnail(source, width, height);
	}
    
	
	public static Bitmap decodeFileDescriptorScaled(FileDescriptor fd, int width, int height){
		final BitmapFactory.Options options = new BitmapFactory.Options();
	    // This decodes bitmap dimensions only, for saving memory.
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFileDescriptor(fd, null, options);
	    // Calculate inSampleSize.
	    options.inSampleSize = calculateInSampleSize(options, width, height);
	    // Decode bitmap with inSampleSize set.
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFileDescriptor(fd, null, options);
	}
	
	
	/**
	 * String.valueOf followed by parseInt accepts an Integer or a numeric string; null or a
	 * non-numeric value throws NumberFormatException.
	 */
	public static Bitmap decodeFromObject(Object id){
		return decodeFromObject(Integer.parseInt(String.valueOf(id)));
	}

	/**
	 * The int is the id of a drawable among the system's resources, as no context is given.
	 */
	public static Bitmap decodeFromObject(int resId){
		return BitmapFactory.decodeResource(Resources.getSystem(), resId);
	}
	
	
	
	/**
	 * The first decode reads the full image, which also fills the option bounds; a second decode
	 * toward 256x256 happens only when a side is 100 or more. Example: a 1024x768 file gives
	 * ratios 3 and 4, so the factor is 3.
	 */
	public static Bitmap decodeFileScaled(String fileName){
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bmp = BitmapFactory.decodeFile(fileName, options);
		if (bmp.getWidth() >= 100 || bmp.getHeight() >= 100) {
			int size = 256;
			options.inSampleSize = calculateInSampleSize(options, size, size);
			options.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeFile(fileName, options);
		}
		return bmp;
	}
	
	
	public static Bitmap decodeFileSampled(String fileName, int reqWidth, int reqHeight){
		final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(fileName, options);
	    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(fileName, options);
	}
	
	
	/**
	 * Same pattern with a 1024 threshold. Example: 2048x1536 gives ratios 6 and 8, so the factor
	 * is 6, and 3,145,728 / 36 = 87,381 stays under the cap.
	 */
	public static Bitmap decodeByteArrayScaled(byte[] data){
		BitmapFactory.Options options = new BitmapFactory.Options();
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bmp.getWidth() >= 1024 || bmp.getHeight() >= 1024) {
			options.inSampleSize = calculateInSampleSize(options, 256, 256);
			options.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
		return bmp;
	}
	
	public static byte[] toPngBytes(Bitmap in){
		if (in != null){
			try {
				ByteArrayOutputStream bbs = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 0 has no effect; null input or any
				// exception returns null.
				in.compress(Bitmap.CompressFormat.PNG, 0, bbs);
				return bbs.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	public static Bitmap decodeResourceSampled(Context context, 
    		int resId, int width, int height){
    	Resources r = context.getResources();
		final BitmapFactory.Options options = new BitmapFactory.Options();
	    // This decodes bitmap dimensions only, for saving memory.
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeResource(r, resId, options);
	    // Calculate inSampleSize.
	    options.inSampleSize = calculateInSampleSize(options, width, height);
	    // Decode bitmap with inSampleSize set.
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeResource(r, resId, options);
	}
	
	
	public static Bitmap scaleBitmap(Bitmap origBmp, int width, int height){
		Matrix m = new Matrix();
		// Each axis scales by its target over its source, so 200x100 to 100x100 uses 0.5 and 1.0
		// and the aspect ratio is not kept.
		m.postScale(width/(float)origBmp.getWidth(), 
				height/(float)origBmp.getHeight());
		// "RECREATE" THE NEW BITMAP
		return Bitmap.createBitmap(
				origBmp, 0, 0, origBmp.getWidth(), origBmp.getHeight(), m, false);
	}
	
	
}
