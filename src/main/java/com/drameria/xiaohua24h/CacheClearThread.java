/*
 * Background thread that clears cached data, then hands control back to the settings screen. A
 * days value of zero or less tries to delete each entry directly inside the icon directory. A
 * positive value asks ArticleCache to drop entries older than that many days.
 */
package com.drameria.xiaohua24h;

import android.content.SharedPreferences;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.data.DataManager;

import java.io.File;

final class CacheClearThread extends Thread {

	private final int days;
	private final SharedPreferences preferences;
	
	final SettingActivity activity;
	
	CacheClearThread(SettingActivity activity,int days,SharedPreferences preferences){
		this.activity = activity;
		this.days = days;
		this.preferences = preferences;
	}
	
	@Override
	public final void run() {
		try {
			if (days <= 0) {
				String icoStoreName = DataManager.getIconDir();
				File file = new File(icoStoreName);
				File[] fs = file.listFiles();
				for (int i = 0; i < fs.length; i++) {
					File f2 = fs[i];
					f2.delete();
				}
			} else {
				new ArticleCache();
				ArticleCache.deleteCacheOlderThan(days);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Posted after the try block, so the size summary and progress indicator are refreshed
		// even when clearing threw.
		activity.runOnUiThread(new CacheSizeUpdater(this, preferences));
	}
	
}
