package com.drameria.xiaohua24h;

import android.view.View;

final class HideViewsRunnable implements Runnable {
	final HidePlaceholderRunnable parent;

	HideViewsRunnable(HidePlaceholderRunnable runnable) {
		this.parent = runnable;
	}

	/**
	 * Hides both bars; as View.GONE they take no layout space.
	 */
	public final void run() {
		this.parent.galleryActivity.topBar.setVisibility(View.GONE);
		this.parent.galleryActivity.bottomBar.setVisibility(View.GONE);
	}
}
