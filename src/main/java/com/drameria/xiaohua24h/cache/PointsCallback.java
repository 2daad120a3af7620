/*
 * Turns calls on the three implemented interfaces either into Handler messages or into preference
 * writes and toasts. The Handler constructor serves a(), b() and the two value callbacks. c() and
 * d() rely on the activity and keys from the other constructor: on success they store each key as
 * true, and in both cases they post a toast to the UI thread.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

public final class PointsCallback implements com.dianle.q, com.dianle.r, com.dianle.t {

	Activity owner = null;

	private String[] keys = null; // 操作成功后，设置为 true 的偏好键

	private Handler handler = null;

	public PointsCallback(final Handler handler) {
		this.handler = handler;
	}
	
	public PointsCallback(Activity owner,String[] keys) {
		this.owner = owner;
		this.keys = keys;
	}

	@Override
	public final void a() {
		if (this.handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	@Override
	public final void a(final long total) {
		if (this.handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.arg1 = 2;
			// The long total is cast to int, so values beyond int range wrap. arg1 2 sets this
			// message apart from a(String, long), which sends arg1 0.
			msg.arg2 = (int) total;
			handler.sendMessage(msg);
		}
	}

	@Override
	public final void a(final String key, final long value) {
		if (this.handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.arg1 = 0;
			msg.arg2 = (int) value;
			handler.sendMessage(msg);
		}
	}

	@Override
	public final void b() {
		if (this.handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	// 操作成功回调
	@Override
	public final void c() {
		// 保存本地标记，并在主线程提示
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner);
		for (String key:keys) {
			prefs.edit().putBoolean(key, true).commit();
		}

		// No toast is shown when keys is empty or its first key is "consume_all_jifen".
		if (keys.length > 0 && !keys[0].equals("consume_all_jifen")) {
			owner.runOnUiThread(new SuccessToastTask(this));
		}
	}

	// 操作失败回调
	@Override
	public final void d() {
		if (keys.length > 0 && !keys[0].equals("consume_all_jifen")) {
			owner.runOnUiThread(new ErrorToastTask(this));
		}
	}
}
