/*
 * Launches packages that were queued with waitForInstall once the system broadcasts that they have
 * been installed. The queue is a static list shared by every receiver instance. A matching
 * broadcast launches the package through PackageLauncher and removes its name, so a later
 * reinstall of the same package is not launched unless it is queued again.
 */
package com.brarelix.sdk.base.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import com.brarelix.sdk.base.log.LogUtils;

public final class PackageAddedReceiver extends BroadcastReceiver {
	private PackageListener listener;

	// Static, since the system creates a new receiver for every broadcast.
	private static final ArrayList pendingPackages = new ArrayList(5);

	/**
	 * The package will be launched as soon as its installation is broadcast.
	 */
	public static final synchronized void waitForInstall(String packageName) {
		// Null, empty and already queued names are ignored, so each name appears at most once.
		if (!TextUtils.isEmpty(packageName) && !pendingPackages.contains(packageName)) {
			pendingPackages.add(packageName);
		}
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String scheme = null;
		// Other actions are ignored; the action is dereferenced unchecked, so it must be non-null.
		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			scheme = intent.getDataString();
			if (!TextUtils.isEmpty(scheme) && scheme.length() > 8) {
				// 跳过数据串开头的8个字符("package:")得到包名
				String pckgName = scheme.substring(8);
				if (!TextUtils.isEmpty(pckgName)) {

					for (int i = 0; i < pendingPackages.size(); i++) {
						String p = (String) pendingPackages.get(i);
						if (!TextUtils.isEmpty(p)) {
							if (pckgName.equals(p)) {
								PackageLauncher.launchPackage(context, pckgName);

								// Exactly one matching entry is removed, and the index is then
								// pushed past the end so the loop stops.
								pendingPackages.remove(i);
								// 结束循环
								i = pendingPackages.size() + 10;
							}
						}

					}

				}
			}
			// Logs on every package-added broadcast, whether or not a queued name matched.
			LogUtils.logWarn();
		}

	}

}
