package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.ArticleCache;

import java.util.List;

/**
 * Background loader for the next favorites page; the UI thread appends the results to the
 * activity's list and updates the screen.
 */
final class LoadMoreFavoritesRunnable implements Runnable {

	List favorites;

	final FavoriteActivity activity;
	
	LoadMoreFavoritesRunnable(FavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		ArticleCache dataStore = new ArticleCache();
		// The page advances before the query even when it returns nothing, so the next attempt
		// asks for the page after it.
		this.activity.page = (1 + this.activity.page);
		this.favorites = dataStore
				.queryFlaggedPage("" + this.activity.page);
		if ((this.favorites != null) && (this.favorites.size() > 0))
		{
			this.activity.runOnUiThread(new LoadMoreSuccessRunnable(this));
		}
		else
		{
			this.activity.runOnUiThread(new LoadMoreEmptyRunnable(this));
		}
	}

}
