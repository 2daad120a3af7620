/*
 * Runs on the UI thread after CacheClearThread. It rewrites the cache-days preference summary with
 * the stored day setting (default "30") and the cache directory's size in megabytes, then hides
 * the progress layout.
 */
package com.drameria.xiaohua24h;

import android.content.SharedPreferences;
import android.view.View;

import com.drameria.xiaohua24h.data.DataManager;

import java.io.File;

final class CacheSizeUpdater implements Runnable {

	private final SharedPreferences preferences;
	
	final CacheClearThread thread;
	
	CacheSizeUpdater(CacheClearThread thread, SharedPreferences preferences){
		this.thread = thread;
		this.preferences = preferences;
	}
	
	@Override
	public final void run() {
		try {
			thread.activity.cacheDaysPreference.setSummary("当前设置："
					+ preferences.getString("clear_cache_days", "30") + "天前，缓存大小:"
					+ thread.activity.sizeFormat
							.format(thread.activity.computeSizeMb(new File(DataManager.getCacheDir()))) + "M");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Outside the try, so the progress layout is hidden even if building the summary fails.
		thread.activity.progressLayout.setVisibility(View.GONE);
	}
}
