/*
 * Runs on the UI thread when the first search page is null or empty, toasting that nothing was
 * found and replacing the progress bar with the refresh image.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class SearchNotFoundUiTask implements Runnable {
	final SearchLoadTask loadTask;
	
	SearchNotFoundUiTask(SearchLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public final void run() {
		Toast.makeText(this.loadTask.activity, "对不起，没有找到，请重试！", Toast.LENGTH_SHORT).show();
		
		this.loadTask.activity.progressBar.setVisibility(View.GONE);
		this.loadTask.activity.refreshImage.setVisibility(View.VISIBLE);
	}

}
