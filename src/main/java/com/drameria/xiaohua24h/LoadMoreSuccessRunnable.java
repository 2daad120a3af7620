/*
 * UI-thread callback posted by LoadMoreFavoritesRunnable with a non-empty page. It appends that
 * page to the activity's favorites, refreshes the adapter, scrolls to the last row and restores
 * the refresh image.
 */
package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.cache.ChannelConfig;

final class LoadMoreSuccessRunnable implements Runnable {
	
	final LoadMoreFavoritesRunnable task;

	LoadMoreSuccessRunnable(LoadMoreFavoritesRunnable task) {
		this.task = task;
	}

	public final void run() {
		// Needs activity.adapter to be already set, as AdapterSetRunnable does after the first
		// page loads.
		this.task.activity.favorites.addAll(this.task.favorites);
		this.task.activity.adapter.notifyDataSetChanged();
		this.task.activity.listView.setSelection(this.task.activity.listView
				.getCount() - 1);
		this.task.activity.progressLayout.setVisibility(View.GONE);
		this.task.activity.progressBar.setVisibility(View.GONE);
		this.task.activity.refreshImage.setVisibility(View.VISIBLE);
		// Unlike the first page, which uses >=, this shows the empty layout only when the new page
		// holds more than ChannelConfig.limit items.
		if (this.task.favorites.size() > ChannelConfig.limit)
			this.task.activity.emptyLayout.setVisibility(View.VISIBLE);
	}
}
