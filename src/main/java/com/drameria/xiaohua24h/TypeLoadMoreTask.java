package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

import java.util.List;

/**
 * 加载更多
 * 
 */
final class TypeLoadMoreTask implements Runnable {
	
	/**
	 * Kept so the UI-thread updater can compare this page's size with the limit.
	 */
	List results;
	
	final TypeActivity activity;
	
	TypeLoadMoreTask(TypeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Runs on a worker thread. The page number is read from the activity and is not advanced
		// here.
		results = DataFactory.fetchArticleList(activity, String.valueOf(activity.pageNum), activity.curTopicUuid, "0", "1", "4");
		if (results != null && results.size() > 0) {
			// TypeMoreResultsUpdater appends the page to the shared items list on the UI thread. A
			// null or empty page appends nothing and reports that no data is left.
			activity.runOnUiThread(new TypeMoreResultsUpdater(this));
		} else {
			activity.runOnUiThread(new TypeNoDataNotifier(this));
		}
	}
}
