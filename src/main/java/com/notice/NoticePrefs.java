/*
 * Static getters and setters for int and boolean values by key in the context's default shared
 * preferences; the getters return defValue when the key is missing.
 */
package com.notice;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's shared preferences.
 */
public class NoticePrefs {

	static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static int getInt(String key, int defValue, Context context) {
		return prefs(context).getInt(key, defValue);
	}

	public static void setInt(String key, int value, Context context) {
		// apply() writes to disk in the background, but the new value is visible to the next read
		// at once.
		prefs(context).edit().putInt(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean defValue, Context context) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void setBoolean(String key, boolean value, Context context) {
		prefs(context).edit().putBoolean(key, value).apply();
	}
}
