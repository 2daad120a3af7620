/*
 * Runs on the UI thread when ConfigSubmitThread finds no checked topic. It shows a short toast
 * asking for at least one and hides the loading layout.
 */
package com.drameria.xiaohua24h;

import android.view.View;
import android.widget.Toast;

final class ConfigNoTaskToast implements Runnable {

	final ConfigSubmitThread thread;
	ConfigNoTaskToast(ConfigSubmitThread configSubmitThread) {
		this.thread = configSubmitThread;
	}

	@Override
	public final void run() {
		Toast.makeText(thread.activity, "请至少选择一个栏目", Toast.LENGTH_SHORT).show();
		thread.activity.loadingLayout.setVisibility(View.GONE);
	}
}
