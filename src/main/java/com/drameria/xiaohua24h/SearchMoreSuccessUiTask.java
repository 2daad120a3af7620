/*
 * Appends a fetched page to items on the UI thread, refreshes the adapter, scrolls to the last row
 * and hides the loading layout.
 */
package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.cache.ChannelConfig;

final class SearchMoreSuccessUiTask implements Runnable {

	final SearchMoreLoadTask loadTask;
	
	SearchMoreSuccessUiTask(SearchMoreLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public final void run() {
		this.loadTask.clickListener.activity.items.addAll(this.loadTask.results);
		this.loadTask.clickListener.activity.adapter.notifyDataSetChanged();
		// Scrolls to the last row after the append and the adapter told.
		this.loadTask.clickListener.activity.resultList.setSelection(
			this.loadTask.clickListener.activity.resultList.getCount() - 1);
		
		// The more-results row comes back only when the page held at least ChannelConfig.limit
		// items; a shorter page is treated as the last one.
		if (this.loadTask.results.size() >= ChannelConfig.limit) {
			this.loadTask.clickListener.activity.resultLayout.setVisibility(View.VISIBLE);
		}
		
		this.loadTask.clickListener.activity.bottomLayout.setVisibility(View.GONE);
	}

}
