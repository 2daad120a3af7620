/*
 * Runs on the UI thread once image URLs have been scraped. It takes the first image when none was
 * preset, sets the share URL and title, and shows the bars. It then schedules the bars to hide and
 * displays the images.
 */
package com.drameria.xiaohua24h;

import android.view.View;

import com.drameria.xiaohua24h.cache.Logger2;

final class ImageListUpdateRunnable implements Runnable {
	final ImageUrlExtractThread extractorThread;

	ImageListUpdateRunnable(ImageUrlExtractThread handler) {
		extractorThread = handler;
	}

	public final void run() {
		try {
			Logger2.logInfo("imageUrlList-=====" + extractorThread.galleryActivity.dataList.size());
			// ImageUrlExtractThread posts this only when dataList holds at least one URL, so
			// get(0) has an element.
			if (extractorThread.galleryActivity.initialImageUrl == null
					|| extractorThread.galleryActivity.initialImageUrl.trim().equals("")) {
				extractorThread.galleryActivity.initialImageUrl = extractorThread.galleryActivity.dataList
						.get(0);
			}
			extractorThread.galleryActivity.shareUrl = DetailGalleryActivity
					.resolvePageUrl(extractorThread.galleryActivity, true);
			extractorThread.galleryActivity.pageTitle = extractorThread.galleryActivity.item.getTitle();
			extractorThread.galleryActivity.loadingView.setVisibility(View.GONE);
			extractorThread.galleryActivity.topBar.setVisibility(View.VISIBLE);
			extractorThread.galleryActivity.bottomBar.setVisibility(View.VISIBLE);
			// hideBarsTask runs 2000 ms later; an exception in any of these steps is printed and
			// the remaining steps are skipped.
			extractorThread.galleryActivity.handler
					.postDelayed(extractorThread.galleryActivity.hideBarsTask, 2000L);
			DetailGalleryActivity.showImages(extractorThread.galleryActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
