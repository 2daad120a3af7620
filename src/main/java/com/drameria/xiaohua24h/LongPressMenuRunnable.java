/*
 * Fires after the long-press timeout and opens the activity's context menu on the helper's
 * WebView.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;

final class LongPressMenuRunnable implements Runnable {
	final LongPressTouchListener touchListener;
	private final Activity activity;

	LongPressMenuRunnable(LongPressTouchListener listener, Activity activity) {
		this.touchListener = listener;
		this.activity = activity;
	}

	public final void run() {
		// Skipped while menuShown is set; once it runs, longPressTriggered tells the touch-up
		// handler not to remove it.
		if (!this.touchListener.helper.menuShown) {
			this.activity.openContextMenu(this.touchListener.helper.webView);
			this.touchListener.longPressTriggered = true;
			this.touchListener.helper.menuShown = false;
		}
	}
}
