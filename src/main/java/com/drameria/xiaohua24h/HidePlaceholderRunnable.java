/*
 * Moves hiding the gallery's top and bottom bars onto the UI thread, whatever thread runs it.
 */
package com.drameria.xiaohua24h;

final class HidePlaceholderRunnable implements Runnable {
	final DetailGalleryActivity galleryActivity;

	HidePlaceholderRunnable(DetailGalleryActivity activity) {
		this.galleryActivity = activity;
	}

	public final void run() {
		this.galleryActivity.runOnUiThread(new HideViewsRunnable(this));
	}
}
