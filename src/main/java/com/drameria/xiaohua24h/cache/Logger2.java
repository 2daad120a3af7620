/*
 * Mirrors log lines to logcat under the tag WH and keeps the latest ones in the static logBuffer.
 * Each level flag starts false and nothing here sets one, so logError, logInfo and logWarn do
 * nothing until other code enables them.
 */
package com.drameria.xiaohua24h.cache;

import android.os.Handler;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 用来缓存输出日志
 *
 */
public final class Logger2 {
	static boolean verboseEnabled = false;
	static boolean errorEnabled = false;
	static Handler logHandler;
	static boolean infoEnabled = false;
	static boolean debugEnabled = false;
	static boolean traceEnabled = false;
	static boolean warnEnabled = false;
	static ArrayList logBuffer = new ArrayList();
	static int bufferCount;
	static boolean bufferFull = false;
	static ArrayList history = new ArrayList();
	static SimpleDateFormat dateFormat = new SimpleDateFormat("",
			Locale.SIMPLIFIED_CHINESE);

	/**
	 * Trace: while not full, bufferCount is the size before adding. At size 90 the flag flips and
	 * the add makes 91, and after that each call removes the oldest entry first, so the list stays
	 * at 91.
	 */
	public static void appendLog(String s) {
		if (bufferFull) {
			logBuffer.remove(0);
		} else {
			bufferCount = logBuffer.size();
			if (bufferCount > 89) {
				bufferFull = true;
			}
		}
		logBuffer.add(s);
		if (logHandler != null) {
			logHandler.sendEmptyMessage(73);
		}
	}

	public static void logError(String... s) {
		if (!errorEnabled) {
			return;
		}
		for (String a : s) {
			Log.e("WH", "               " + a);
			appendLog(a);
		}
	}

	public static void logInfo(String... s) {
		if (!infoEnabled) {
			return;
		}
		for (String a : s) {
			Log.i("WH", "               " + a);
			appendLog(a);
		}
	}

	public static void logWarn(String... s) {
		if (!warnEnabled) {
			return;
		}
		for (String a : s) {
			Log.w("WH", "               " + a);
			appendLog(a);
		}
	}
}
