/*
 * UI-thread callback posted by LoadFavoritesAdapterRunnable after a non-null favorites query. It
 * binds a new ArticleAdapter over the activity's favorites list to the list view, then swaps the
 * progress bar for the refresh image.
 */
package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.adapter.ArticleAdapter;
import com.drameria.xiaohua24h.cache.ChannelConfig;

final class AdapterSetRunnable implements Runnable {

	final LoadFavoritesAdapterRunnable task;

	AdapterSetRunnable(LoadFavoritesAdapterRunnable task) {
		this.task = task;
	}

	public final void run() {
		this.task.activity.adapter = new ArticleAdapter(
				this.task.activity, this.task.activity.listView,
				this.task.activity.favorites);
		this.task.activity.listView.setAdapter(this.task.activity.adapter);
		this.task.activity.progressBar.setVisibility(View.GONE);
		this.task.activity.refreshImage.setVisibility(View.VISIBLE);

		// The empty layout appears when the first page holds at least ChannelConfig.limit items;
		// with fewer, its visibility is left as it was.
		if (this.task.activity.favorites.size() >= ChannelConfig.limit)
			this.task.activity.emptyLayout.setVisibility(View.VISIBLE);
	}
}
