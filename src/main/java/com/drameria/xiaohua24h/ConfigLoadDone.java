/*
 * UI-thread step after ConfigLoadRunnable has filled the tasks. It builds a new ConfigListAdapter
 * and sets it on the task list. The exception is caught before the last line, so the loading
 * layout is hidden even if that setup fails.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ConfigLoadDone implements Runnable {

	final ConfigLoadRunnable loadRunnable;
	ConfigLoadDone(ConfigLoadRunnable configLoadRunnable) {
		this.loadRunnable = configLoadRunnable;
	}

	@Override
	public final void run() {
		try {
			loadRunnable.activity.adapter = null;
			loadRunnable.activity.adapter = new ConfigListAdapter(
					loadRunnable.activity,
					loadRunnable.activity);
			loadRunnable.activity.taskList
					.setAdapter(loadRunnable.activity.adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		loadRunnable.activity.loadingLayout.setVisibility(View.GONE);
	}

}
