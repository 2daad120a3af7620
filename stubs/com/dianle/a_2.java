// Stand-in for the outside offer wall / points account SDK. Billing-like, so it answers unpaid:
// the balance starts at 0 and nothing in the app adds points; only a test may (addPointsForTest).
package com.dianle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public final class a_2 {
	private static Context context;

	public static void a(Context c, String appId, String channel) {
		context = c;
	}

	public static void a(q listener) {
		if (context == null) {
			listener.a();
			return;
		}
		listener.a("points", prefs(context).getLong("points", 0));
	}

	public static void a(int amount, t listener) {
		if (context == null || prefs(context).getLong("points", 0) < amount) {
			listener.d();
			return;
		}
		SharedPreferences prefs = prefs(context);
		prefs.edit().putLong("points", prefs.getLong("points", 0) - amount).commit();
		listener.c();
	}

	public static void a() {
		new AlertDialog.Builder(context).setTitle("积分墙")
				.setMessage("这是积分墙的替身，没有可下载的推荐应用，无法获得积分。当前积分："
						+ prefs(context).getLong("points", 0))
				.setPositiveButton("确定", null).show();
	}

	// 仅供测试调用，应用代码不得调用
	public static void addPointsForTest(Context c, int points) {
		SharedPreferences prefs = prefs(c);
		prefs.edit().putLong("points", prefs.getLong("points", 0) + points).commit();
	}

	private static SharedPreferences prefs(Context c) {
		return c.getSharedPreferences("dianle_points", Context.MODE_PRIVATE);
	}
}
