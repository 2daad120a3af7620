/*
 * Shows a short failure toast on the owner's activity; PointsCallback.d posts it to the UI thread.
 */
package com.drameria.xiaohua24h.cache;

import android.widget.Toast;

final class ErrorToastTask implements Runnable {
	final PointsCallback owner;

	ErrorToastTask(PointsCallback callback) {
		owner = callback;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.owner, "对不起，操作失败，请重试！", Toast.LENGTH_SHORT).show();
	}
}
