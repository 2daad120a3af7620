/*
 * Applies a load-more page on the UI thread. It appends the results to the items list the adapter
 * reads, refreshes and scrolls, then resets the footer, progress and refresh views.
 */
package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.cache.ChannelConfig;

final class TypeMoreResultsUpdater implements Runnable {
	
	final TypeLoadMoreTask task;
	
	TypeMoreResultsUpdater(TypeLoadMoreTask task){
		this.task = task;
	}
	
	@Override
	public final void run() {
		task.activity.items.addAll(task.results);
		// Refreshes the adapter, then scrolls to the last row.
		task.activity.adapter.notifyDataSetChanged();
		task.activity.topicList.setSelection(task.activity.topicList.getCount() - 1);
		// Shown only for a full page; for example, 20 results with a limit of 20 shows it, while
		// 19 leaves it as it was.
		if (task.results.size() >= ChannelConfig.limit.intValue())
			task.activity.resultLayout.setVisibility(View.VISIBLE);
		task.activity.bottomLayout.setVisibility(View.GONE);
		task.activity.progressBar.setVisibility(View.GONE);
		task.activity.refreshImage.setVisibility(View.VISIBLE);
	}
}
