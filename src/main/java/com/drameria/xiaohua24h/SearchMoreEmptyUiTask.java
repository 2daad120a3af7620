/*
 * Runs on the UI thread when a further page is null or empty, toasting that no data is left and
 * hiding the loading layout; the more-results row stays hidden.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class SearchMoreEmptyUiTask implements Runnable {
	final SearchMoreLoadTask loadTask;
	
	SearchMoreEmptyUiTask(SearchMoreLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public final void run() {
		Toast.makeText(this.loadTask.clickListener.activity, "已经没有数据了！", Toast.LENGTH_SHORT).show();
		
		this.loadTask.clickListener.activity.bottomLayout.setVisibility(View.GONE);
	}

}
