/*
 * Loads the next page of search results on a new thread, swapping the more-results row for the
 * bottom loading layout until a UI task hides it.
 */
package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.cache.Logger2;

final class SearchMoreClickListener implements View.OnClickListener {
	final SearchActivity activity;
	
	SearchMoreClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		this.activity.resultLayout.setVisibility(View.GONE);
		this.activity.bottomLayout.setVisibility(View.VISIBLE);
		
		// A changed topic uuid restarts at page 1 and records it; the same uuid moves on, e.g.
		// page 2 becomes 3.
		if (!this.activity.curTopicUuid.equals(this.activity.lastTopicUuid)) {
			this.activity.pageNum = 1;
			this.activity.lastTopicUuid = this.activity.curTopicUuid;
		} else {
			this.activity.pageNum++;
		}
		
		Logger2.logInfo("curTopicUuid=" + this.activity.curTopicUuid 
			+ ",lastTopicUuid=" + this.activity.lastTopicUuid 
			+ ",currentPageNum" + this.activity.pageNum);
		
		new Thread(new SearchMoreLoadTask(this)).start();
	}

}
