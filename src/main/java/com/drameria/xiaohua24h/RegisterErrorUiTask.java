package com.drameria.xiaohua24h;

import android.view.View;

/**
 * Shows the rejection text taken from response.getMessage, then hides the progress container. Requires
 * a non-null response.
 */
final class RegisterErrorUiTask implements Runnable {
	final RegisterRequestTask requestTask;
	
	RegisterErrorUiTask(RegisterRequestTask requestTask) {
		this.requestTask = requestTask;
	}
	
	@Override
	public final void run() {
		RegisterActivity.showTipDialog(this.requestTask.listener.activity, 
			this.requestTask.response.getMessage().trim());
		
		this.requestTask.listener.activity.progressLayout.setVisibility(View.GONE);
	}

}
