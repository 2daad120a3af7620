/*
 * Runs on the UI thread after a first search page arrives, building a new ArticleAdapter over
 * items for the result list and swapping the progress bar for the refresh image.
 */
package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.adapter.ArticleAdapter;
import com.drameria.xiaohua24h.cache.ChannelConfig;

final class SearchResultUiTask implements Runnable {
	final SearchLoadTask loadTask;
	
	SearchResultUiTask(SearchLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public final void run() {
		this.loadTask.activity.adapter = new ArticleAdapter(this.loadTask.activity, 
			this.loadTask.activity.resultList, 
			this.loadTask.activity.items);
		this.loadTask.activity.resultList.setAdapter(this.loadTask.activity.adapter);
			
		this.loadTask.activity.progressBar.setVisibility(View.GONE);
		this.loadTask.activity.refreshImage.setVisibility(View.VISIBLE);
		
		// A full first page of at least ChannelConfig.limit items shows the more-results row.
		if (this.loadTask.activity.items.size() >= ChannelConfig.limit) {
			this.loadTask.activity.resultLayout.setVisibility(View.VISIBLE);
		}
	}

}
