/*
 * Opens app-private SharedPreferences by name and gives an editor for them. A missing context or
 * name yields null instead of an exception.
 */
package com.brarelix.sdk.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences访问类.
 */
public final class PreferenceHelper {

	/**
	 * Returns null for a null context or an empty preferences name.
	 */
	public static final SharedPreferences.Editor getEditor(Context context, String prefsName) {
		SharedPreferences prefs = getPreferences(context, prefsName);
		return prefs == null ? null : prefs.edit();
	}

	static final SharedPreferences getPreferences(Context context, String prefsName) {
		// An empty name is refused like a null one, so callers never open a nameless preferences
		// file.
		if (context == null || prefsName == null || prefsName.length() == 0) {
			return null;
		}
		// MODE_PRIVATE limits the file to this app.
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
}
