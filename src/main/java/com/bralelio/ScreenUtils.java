/*
 * Returns the default display's size in pixels for an Activity and scales that size by a
 * percentage. The percent helpers query the display again on every call, because nothing is
 * cached.
 */
package com.bralelio;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

public class ScreenUtils {
	public static float getWidthPercent(Activity activity, float percent) {
		// percent runs from 0 to 100, so 25 on a 1080-pixel-wide screen gives 1080 * 25 / 100 =
		// 270.0.
		return (ScreenUtils.getScreenWidth(activity) * percent) / 100f;
	}
	
	public static int getScreenHeight(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		int height;
		// Display.getSize exists from API level 13, so earlier versions read getHeight directly.
		if(Build.VERSION.SDK_INT >= 13) {			
			display.getSize(size);
			height = size.y;
		}else {
			height = display.getHeight();  // deprecated
		}
		return height;
	}

	public static float getHeightPercent(Activity activity, float percent) {
		return (ScreenUtils.getScreenHeight(activity) * percent) / 100f;
	}
	
	public static int getScreenWidth(Activity activity) { 
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		int width;
		// getSize came in version 13, as in the height check above.
		if(Build.VERSION.SDK_INT >= 13) {			
			display.getSize(size);
			width = size.x;
		}else {
			width = display.getWidth();  // deprecated
		}
		return width;
	}
	
}
