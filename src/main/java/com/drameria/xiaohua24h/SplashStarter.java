/*
 * Final splash step. It loads the list page size into ChannelConfig.limit and, if storage is not
 * yet marked available, points DataManager at the app cache directory. It then opens MainActivity
 * and finishes the splash, with each setup step in its own try.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;

import com.drameria.xiaohua24h.cache.ChannelConfig;
import com.drameria.xiaohua24h.data.DataManager;

import java.io.File;

final class SplashStarter implements Runnable {

	final Splash splash;
	
	SplashStarter(Splash splash){
		this.splash = splash;
	}
	
	@Override
	public final void run() {

		try {
			// The current limit, as text, is the default, so a missing setting keeps it; a
			// non-numeric value throws and also keeps it.
			ChannelConfig.limit = Integer.parseInt(splash.preferences.getString("list_load_count", "" + ChannelConfig.limit));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (!DataManager.isStorageAvailable()) {
				DataManager.markStorageAvailable();
				if (!splash.getApplicationContext().getCacheDir().exists()) {
					splash.getApplicationContext().getCacheDir().mkdirs();
				}
				DataManager.setStorageRoot(splash.getApplicationContext().getCacheDir().getAbsolutePath() + File.separator);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 跳转
		Intent intent = new Intent(splash, MainActivity.class);
		splash.startActivity(intent);

		splash.finish();
	}
}
