/*
 * UI-thread callback posted by LoadMoreFavoritesRunnable when the next page is null or empty. It
 * shows a no-more-data toast, hides both progress views and shows the refresh image.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class LoadMoreEmptyRunnable implements Runnable {
	
	final LoadMoreFavoritesRunnable task;

	LoadMoreEmptyRunnable(LoadMoreFavoritesRunnable task) {
		this.task = task;
	}

	@Override
	public final void run()
	{
		Toast.makeText(this.task.activity, "已经没有数据了！", Toast.LENGTH_SHORT)
				.show();
		this.task.activity.progressLayout.setVisibility(View.GONE);
		this.task.activity.progressBar.setVisibility(View.GONE);
		this.task.activity.refreshImage.setVisibility(View.VISIBLE);
	}
}
