/*
 * Handles a null or empty load-more page: shows a no-more-data toast, hides the bottom layout and
 * progress bar, and restores the refresh icon.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class TypeNoDataNotifier implements Runnable {
	
	final TypeLoadMoreTask task;
	
	TypeNoDataNotifier(TypeLoadMoreTask task){
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(task.activity, "已经没有数据了！", Toast.LENGTH_SHORT).show();
		task.activity.bottomLayout.setVisibility(View.GONE);
		task.activity.progressBar.setVisibility(View.GONE);
		task.activity.refreshImage.setVisibility(View.VISIBLE);
	}
	
}
