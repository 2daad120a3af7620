package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

final class SearchLoadTask implements Runnable {
	final SearchActivity activity;
	
	SearchLoadTask(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Replaces items with the first page. Only null counts as failure; an empty list still
		// takes the result path.
		this.activity.items = DataFactory.fetchSearchResults(this.activity, 
			this.activity.pageNum + "", this.activity.currentKeyword);
		
		if (this.activity.items != null) {
			this.activity.runOnUiThread(new SearchResultUiTask(this));
		} else {
			this.activity.runOnUiThread(new SearchNotFoundUiTask(this));
		}
	}

}
