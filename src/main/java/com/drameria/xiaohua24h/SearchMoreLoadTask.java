package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.model.DetailInfo;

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
		// this worker thread; the adapter is notified later on the UI thread.
		if (this.results != null && this.results.size() > 0) {
			for (Object o : this.results) {
				this.clickListener.activity.items.add((DetailInfo) o);
			}
			this.clickListener.activity.runOnUiThread(new SearchMoreSuccessUiTask(this));
		} else {
			this.clickListener.activity.runOnUiThread(new SearchMoreEmptyUiTask(this));
		}
	}
	
}
