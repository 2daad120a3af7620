/*
 * Posted onto the UI thread by AdCheckTask, it passes a PointsCallback wrapping the owner's
 * handler to com.dianle.a_2.a.
 */
package com.drameria.xiaohua24h.cache;

final class AdShowTask implements Runnable {
	final AdCheckTask parent;

	AdShowTask(AdCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		com.dianle.a_2.a(new PointsCallback(parent.owner.handler));
	}
}
