/*
 * Runs on the UI thread when the registration request got no response at all, toasting a network
 * error and hiding the progress layout.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class RegisterNetworkErrorTask implements Runnable {
	final RegisterRequestTask requestTask;
	
	RegisterNetworkErrorTask(RegisterRequestTask requestTask) {
		this.requestTask = requestTask;
	}
	
	@Override
	public final void run() {
		Toast.makeText(this.requestTask.listener.activity, "网络异常，请重试！", Toast.LENGTH_SHORT).show();
		
		this.requestTask.listener.activity.progressLayout.setVisibility(View.GONE);
	}

}
