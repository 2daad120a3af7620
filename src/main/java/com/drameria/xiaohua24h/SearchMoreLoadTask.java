package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

import java.util.List;

final class SearchMoreLoadTask implements Runnable {
	List results;
	final SearchMoreClickListener clickListener;
	
	SearchMoreLoadTask(SearchMoreClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		this.results = DataFactory.fetchSearchResults(this.clickListener.activity, 
			this.clickListener.activity.pageNum + "", this.clickListener.activity.currentKeyword);

		// A null or empty page counts as the end of the data. New results are appended to items on
		// the UI thread, just before the adapter is notified.
		if (this.results != null && this.results.size() > 0) {
			this.clickListener.activity.runOnUiThread(new SearchMoreSuccessUiTask(this));
		} else {
			this.clickListener.activity.runOnUiThread(new SearchMoreEmptyUiTask(this));
		}
	}
	
}
