/*
 * Starts other apps through implicit intents, either opening a web address or calling a phone
 * number. Both methods normalise the input, add FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, and return true only when startActivity returns without throwing. A null context or
 * null input returns false.
 */
package com.brarelix.sdk.base.sys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarelix.sdk.base.log.LogUtils;
import com.brarelix.sdk.base.util.CommonUtils;

/**
 * 外部应用启动类，包括如拨打电话，网页浏览等粗糙的操作.
 * 
 */
public class IntentLauncher {
	private static final String logTag = IntentLauncher.class.getSimpleName();

	/**
	 * 用浏览器打开指定的网页.<br>
	 * 
	 * @param context
	 *            android系统上下文 ，如果上下文为null，则不做任何操作；如果context不是Activity
	 *            的子类，那么操作会增加启动标记。
	 * @param url
	 *            需要访问的网址 ，如果url为null，则不做任何操作。
	 * @return 是否成功启动手机浏览器网页.
	 */
	public static final boolean openUrl(Context context, String url) {
		Intent intent = null;

		if (url != null && context != null) {

			if (url.startsWith("http")) {
				Uri uri = Uri.parse(url);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			} else {
				Uri uri = Uri.parse("http://" + url);
				intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			}
		}

		if (intent != null) {
			try {
				context.startActivity(intent);
				return true;
			} catch (Exception e) {
				// For example, when no installed app handles the intent, the failure is logged and
				// false is returned.
				LogUtils.logError();
			}
		}
		return false;
	}

	/**
	 * With CALL_PHONE granted, ACTION_CALL places the call directly; without it, ACTION_DIAL only
	 * opens the dialer with the number filled in.
	 */
	public static final boolean dialPhone(Context context, String number) {
		Intent intent = null;
		if (number != null && context != null) {
			String phoneServiceName = Intent.ACTION_DIAL;
			if (CommonUtils.hasPermission(context, Manifest.permission.CALL_PHONE)) {
				phoneServiceName = Intent.ACTION_CALL;
			}

			if (number.startsWith("tel")) {
				Uri uri = Uri.parse(number);
				intent = new Intent(phoneServiceName, uri);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			} else {
				Uri uri = Uri.parse("tel://" + number);
				intent = new Intent(phoneServiceName, uri);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			}

		}

		if (intent != null) {
			try {
				context.startActivity(intent);
				return true;
			} catch (Exception e) {
				LogUtils.logError();
			}
		}

		return false;
	}
}
