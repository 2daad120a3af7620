/*
 * Posted to the UI thread by ConfigSubmitThread once the service and the progress screen are
 * started; it hides the config activity's loading layout.
 */
package com.drameria.xiaohua24h;

import android.view.View;

final class ConfigHideProgress implements Runnable {

	final ConfigSubmitThread thread;
	ConfigHideProgress(ConfigSubmitThread configSubmitThread) {
		this.thread = configSubmitThread;
	}

	@Override
	public final void run() {
		thread.activity.loadingLayout.setVisibility(View.GONE);
	}
}
