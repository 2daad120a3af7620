/*
 * Starts a package's launcher activity and reports whether the start went through.
 */
package com.brarelix.sdk.base.sys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 包启动工具
 * 
 */
public final class PackageLauncher {

	/**
	 * False for a null context, an empty name, a package without a launch intent, or a
	 * startActivity that throws.
	 */
	public static final boolean launchPackage(Context context, String packageName) {
		Intent intent = null;
		boolean success = false;
		if (context != null && !TextUtils.isEmpty(packageName)) {

			try {
				intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			} catch (Exception e) {
				intent = null;
				e.printStackTrace();
			}

			if (intent != null) {
				try {
					context.startActivity(intent);
					success = true;
				} catch (Exception e) {
				}
			}

		}
		return success;
	}
}
