/*
 * Background task that loads the current favorites page from ArticleCache into activity.favorites.
 * It then posts AdapterSetRunnable to the UI thread, or AdapterLoadFailedRunnable when the query
 * returns null.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.Logger2;

final class LoadFavoritesAdapterRunnable implements Runnable {

	final FavoriteActivity activity;
	
	LoadFavoritesAdapterRunnable(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Logger2.logInfo("setDataListAdapter========>");
		ArticleCache dataStore = new ArticleCache();
		// The page number is passed as a string, e.g. page 1 becomes "1".
		this.activity.favorites = dataStore
				.queryFlaggedPage("" + this.activity.page);
		if (this.activity.favorites != null)
			this.activity.runOnUiThread(new AdapterSetRunnable(this));
		else
			this.activity.runOnUiThread(new AdapterLoadFailedRunnable(this));
	}
}
