/*
 * UI-thread callback posted by LoadFavoritesAdapterRunnable when the favorites query returns null.
 * It shows a retry toast, hides the progress bar and shows the refresh image again.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class AdapterLoadFailedRunnable implements Runnable
{
	
	final LoadFavoritesAdapterRunnable task;

	
	AdapterLoadFailedRunnable(LoadFavoritesAdapterRunnable task) {
		this.task = task;
	}

	@Override
	public final void run()
	{
		Toast.makeText(this.task.activity, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
		this.task.activity.progressBar.setVisibility(View.GONE);
		this.task.activity.refreshImage.setVisibility(View.VISIBLE);
	}
}
