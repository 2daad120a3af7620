package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

final class SearchLoadTask implements Runnable {
	final SearchActivity activity;
	
	SearchLoadTask(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Replaces items with the first page. Null (no answer) and an empty page (nothing matched)
		// both show the not-found message.
		this.activity.items = DataFactory.fetchSearchResults(this.activity, 
			this.activity.pageNum + "", this.activity.currentKeyword);
		
		if (this.activity.items != null && this.activity.items.size() > 0) {
			this.activity.runOnUiThread(new SearchResultUiTask(this));
		} else {
			this.activity.runOnUiThread(new SearchNotFoundUiTask(this));
		}
	}

}
