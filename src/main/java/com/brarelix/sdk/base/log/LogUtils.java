/*
 * Logging helpers where only log writes anything, at error level; the other methods have empty
 * bodies.
 */
package com.brarelix.sdk.base.log;

import android.text.TextUtils;
import android.util.Log;

import com.brarelix.sdk.base.util.CommonUtils;

/**
 * 日志
 */
public final class LogUtils {
    /**
     * Gates log: when false, log returns without output.
     */
    private static boolean enabled = true;
    private static boolean warnEnabled = false;
    private static boolean infoEnabled = false;
    private static boolean debugEnabled = false;
    private static boolean verbose = false;

    public static final void logInit() {
    }

    public static final void logVerbose() {
    }

    public static final void log(String tag, String msg) {
	if (enabled) {
	    if (msg == null) {
		msg = "";
	    }
	    // add thread name
	    if (TextUtils.isEmpty(tag)) {
		// Prefix the tag with the current thread name, joined by a space when a tag is given.
		tag = CommonUtils.concat(Thread.currentThread().getName());
	    } else {
		tag = CommonUtils.concat(Thread.currentThread().getName(), " ", tag);
	    }
	    // Break long messages into 100-character lines: a 250-character message gets newlines
	    // before indices 100 and 200, giving lines of 100, 100 and 50.
	    if (!TextUtils.isEmpty(msg) && msg.length() > 100) {
		StringBuffer sb = new StringBuffer();
		char[] charArray = msg.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
		    if (i != 0 && i % 100 == 0) {
			sb.append('\n');
		    }
		    sb.append(charArray[i]);
		}
		msg = sb.toString();
	    }
	    Log.e(tag, msg);
	}
    }

    public static final void logWarn() {
    }

    public static final void logInfo() {
    }

    public static final void logError() {
    }

    public static final void logDebug() {
    }
}
