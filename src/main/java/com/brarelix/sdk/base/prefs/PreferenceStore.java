/*
 * Reads and writes string values in the one preferences file named by PREFS_NAME, through
 * PreferenceHelper. A missing context or a null key gives the default on read and false on write,
 * rather than an error.
 */
package com.brarelix.sdk.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK配置存储，所有值保存在"FractalSdkConfig"中.
 */
public final class PreferenceStore {

	public static final String PREFS_NAME = "FractalSdkConfig";

	public static final String getString(Context context, String key, String def) {
		SharedPreferences prefs = PreferenceHelper.getPreferences(context, PREFS_NAME);
		if (prefs == null || key == null) {
			return def;
		}
		return prefs.getString(key, def);
	}

	/**
	 * Written with a synchronous commit; false when nothing could be written.
	 */
	public static final boolean putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = PreferenceHelper.getEditor(context, PREFS_NAME);
		if (editor == null || key == null) {
			return false;
		}
		// commit blocks until written and returns whether it succeeded. A null value removes the
		// key, as Editor.putString does for null.
		return editor.putString(key, value).commit();
	}
}
