/*
 * Runs on the UI thread to set a fresh SelfMenuAdapter as the list adapter; a failure there is
 * printed, and the progress layout is hidden either way.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class SelfMenuUiTask implements Runnable {
	final SelfMenuLoadTask loadTask;
	
	SelfMenuUiTask(SelfMenuLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public final void run() {
		try {
			this.loadTask.activity.adapter = null;
			this.loadTask.activity.adapter = new SelfMenuAdapter(this.loadTask.activity, loadTask.activity);
			this.loadTask.activity.setListAdapter(this.loadTask.activity.adapter);
		}catch (Exception e) {
			e.printStackTrace();
		}
			
		this.loadTask.activity.progressLayout.setVisibility(View.GONE);
	}

}
