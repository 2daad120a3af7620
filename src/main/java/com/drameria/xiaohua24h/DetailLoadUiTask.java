package com.drameria.xiaohua24h;

import android.view.View;

/**
 * Shows result.getMessage as the message on the detail screen and hides the container. Requires a
 * non-null result.
 */
final class DetailLoadUiTask implements Runnable {
	final ExchangeRunnable requestTask;
	
	DetailLoadUiTask(ExchangeRunnable requestTask) {
		this.requestTask = requestTask;
	}
	
	@Override
	public final void run() {
		ActivityDetailActivity.showMessageDialog(this.requestTask.clickListener.activity, 
			this.requestTask.result.getMessage().trim());
		
		this.requestTask.clickListener.activity.container.setVisibility(View.GONE);
	}

}
