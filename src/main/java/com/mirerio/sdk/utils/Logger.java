/*
 * Static wrappers pass verbose, info and error messages to android.util.Log; the one-argument
 * forms supply the default tag, and error has no form that takes a tag.
 */
package com.mirerio.sdk.utils;

import android.util.Log;

/**
 * The SDK's log: every message goes to android.util.Log under the tag "GH" unless a tag is given.
 */
public final class Logger {

	private static final String TAG = "GH";

	public static void v(String msg) {
		v(TAG, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
