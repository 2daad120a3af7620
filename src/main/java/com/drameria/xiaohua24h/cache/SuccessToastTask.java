/*
 * Shows a short success toast on the owner's activity; PointsCallback.c posts it to the UI thread.
 */
package com.drameria.xiaohua24h.cache;

import android.widget.Toast;

final class SuccessToastTask implements Runnable {
	final PointsCallback owner;

	SuccessToastTask(PointsCallback callback) {
		owner = callback;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.owner, "恭喜，操作成功！", Toast.LENGTH_SHORT).show();
	}
}
