package com.drameria.xiaohua24h;

final class HideViewsRunnable implements Runnable {
	final HidePlaceholderRunnable parent;

	HideViewsRunnable(HidePlaceholderRunnable runnable) {
		this.parent = runnable;
	}

	/**
	 * Hides both bars; 8 is View.GONE, so they take no layout space.
	 */
	public final void run() {
		this.parent.galleryActivity.topBar.setVisibility(8);
		this.parent.galleryActivity.bottomBar.setVisibility(8);
	}
}
