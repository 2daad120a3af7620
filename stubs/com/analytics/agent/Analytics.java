// Stand-in for the outside analytics SDK (also imported as com.stats.agent / com.analytics.sdk).
// It only records the calls, counted per event and screen in its own preferences; nothing is sent.
package com.analytics.agent;

import android.content.Context;
import android.content.SharedPreferences;

public final class Analytics {

	public static void init(Context context) {
		record(context, "init");
	}

	public static void trackLaunch(Context context) {
		record(context, "launch");
	}

	public static void syncConfig(Context context) {
		record(context, "sync_config");
	}

	public static void onCreate(Context context) {
		record(context, "create");
	}

	public static void onPause(Context context) {
		record(context, "pause");
	}

	public static void onResume(Context context) {
		record(context, "resume");
	}

	// 键为 "事件:页面类名"，值为次数
	private static void record(Context context, String event) {
		SharedPreferences prefs = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
		String key = event + ":" + context.getClass().getSimpleName();
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
	}
}
