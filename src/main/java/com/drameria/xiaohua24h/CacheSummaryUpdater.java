/*
 * Builds the same summary text as CacheSizeUpdater, reading the day setting from the activity's
 * own preferences, and leaves the progress layout untouched. Any exception is printed and the
 * previous summary stays.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataManager;

import java.io.File;

/**
 * 计算缓存大小
 * 
 */
final class CacheSummaryUpdater implements Runnable {
	
	final SettingActivity activity;
	
	CacheSummaryUpdater(SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			activity.cacheDaysPreference.setSummary("当前设置："
					+ activity.preferences.getString("clear_cache_days", "30") + "天前，缓存大小:"
					+ activity.sizeFormat
							.format(activity.computeSizeMb(new File(DataManager.getCacheDir()))) + "M");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
