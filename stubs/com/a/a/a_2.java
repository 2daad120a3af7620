// Stand-in for the outside statistics/update SDK (com.a.a): screen calls are recorded by the
// Analytics stand-in; online parameters and the latest version come from the content server.
package com.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.analytics.agent.Analytics;
import com.drameria.xiaohua24h.data.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

public final class a_2 {
	// 只在 Wi-Fi 下检查更新；替身在任何网络下都检查
	public static boolean e_3 = true;

	private static d listener;

	private static String latestVersion;

	public static void c(Context context) {
		Analytics.onCreate(context);
	}

	public static void a(Context context) {
		Analytics.onPause(context);
	}

	public static void b(Context context) {
		Analytics.onResume(context);
	}

	public static void a(d updateListener) {
		listener = updateListener;
	}

	/**
	 * 在线参数：在 UI 线程调用，返回上次取到的值（没有则 null），并在后台刷新
	 */
	public static String a(final Context context, final String key) {
		final SharedPreferences prefs = context.getSharedPreferences("online_config", Context.MODE_PRIVATE);
		new Thread() {
			public void run() {
				try {
					String value = get(context, "online_config?key=" + URLEncoder.encode(key, "UTF-8"));
					prefs.edit().putString(key, value.trim()).commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		return prefs.getString(key, null);
	}

	/**
	 * 后台检查更新，结果在主线程交给 a(d) 设置的监听器
	 */
	public static void d(final Context context) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				int status;
				try {
					String latest = get(context, "version").trim();
					String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
					latestVersion = latest;
					status = newer(latest, current) ? 0 : 1;
				} catch (SocketTimeoutException e) {
					status = 3;
				} catch (Exception e) {
					e.printStackTrace();
					status = 2;
				}
				final int result = status;
				handler.post(new Runnable() {
					public void run() {
						if (listener != null) {
							listener.a(result);
						}
					}
				});
			}
		}.start();
	}

	public static void e(Context context) {
		new AlertDialog.Builder(context).setTitle("发现新版本")
				.setMessage("最新版本：" + latestVersion + "，请到应用市场更新。")
				.setPositiveButton("知道了", null).show();
	}

	// 逐段比较 "1.0.2" 这样的版本号
	private static boolean newer(String latest, String current) {
		String[] l = latest.split("\\.");
		String[] c = current.split("\\.");
		for (int i = 0; i < Math.max(l.length, c.length); i++) {
			int lv = i < l.length ? Integer.parseInt(l[i]) : 0;
			int cv = i < c.length ? Integer.parseInt(c[i]) : 0;
			if (lv != cv) {
				return lv > cv;
			}
		}
		return false;
	}

	private static String get(Context context, String path) throws IOException {
		if (ApiConfig.getServerUrl() == null) {
			ApiConfig.init(context);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + path).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
