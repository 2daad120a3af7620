/*
 * Reads the app's channel name lazily from the application meta-data and keeps it in a static
 * field. It also holds a fixed list of id strings and a limit of 15 for use by other code.
 */
package com.drameria.xiaohua24h.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class ChannelConfig
{
	private static String channel = null;
	/**
	 * The ids are Strings, so contains needs "21" and not the Integer 21; the list is public and
	 * mutable.
	 */
	public static final List allowedIds = new ArrayList();
	public static Integer limit = Integer.valueOf(15);

	static {
		allowedIds.add("21");
		allowedIds.add("22");
		allowedIds.add("23");
		allowedIds.add("24");
		allowedIds.add("43");
		allowedIds.add("44");
		allowedIds.add("45");
		allowedIds.add("46");
		allowedIds.add("47");
		allowedIds.add("72");
		allowedIds.add("121");

		allowedIds.add("179");
		allowedIds.add("180");
		allowedIds.add("181");
		allowedIds.add("182");
		allowedIds.add("183");
		allowedIds.add("184");
		allowedIds.add("185");
		allowedIds.add("186");
		allowedIds.add("187");
		allowedIds.add("188");
	}

	/**
	 * A null or blank cached value triggers another lookup; a null context returns the current
	 * value, possibly null, without any lookup.
	 */
	public static String getChannel(Context context) { if ((channel == null) || (channel.trim().equals(""))) {
			if (context != null)
				try {
					PackageManager packageManager = context.getPackageManager();
					String packageName = context.getPackageName();
					// GET_META_DATA is needed for metaData to be filled.
					ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
					channel = appInfo.metaData.getString("UMENG_CHANNEL");
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
			}
		}

		return channel;
	}
}
