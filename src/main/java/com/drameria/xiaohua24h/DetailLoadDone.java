package com.drameria.xiaohua24h;

/**
 * Runnable that DetailLoadRunnable posts to the UI thread after asking the WebView to load its
 * URL.
 */
final class DetailLoadDone implements Runnable {

	final DetailLoadRunnable task;
	DetailLoadDone(DetailLoadRunnable detailLoadRunnable) {
		this.task = detailLoadRunnable;
	}

	@Override
	public final void run() {
	}

}
