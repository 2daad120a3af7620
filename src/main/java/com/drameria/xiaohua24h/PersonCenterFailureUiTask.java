/*
 * Runs on the UI thread after a person center load yields no list: it toasts the failure, hides
 * the loading layout and progress bar, and shows the refresh view.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class PersonCenterFailureUiTask implements Runnable {
	final PersonCenterLoadTask loadTask;
	
	PersonCenterFailureUiTask(PersonCenterLoadTask loadTask) {
		this.loadTask = loadTask;
	}
	
	@Override
	public final void run() {
		Toast.makeText(this.loadTask.activity, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
		
		this.loadTask.activity.loadingLayout.setVisibility(View.GONE);
		this.loadTask.activity.refreshView.setVisibility(View.VISIBLE);
		this.loadTask.activity.progressBar.setVisibility(View.GONE);
	}

}
