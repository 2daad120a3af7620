package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;

final class ContentFetchThread extends Thread {
	final DetailGalleryActivity galleryActivity;

	ContentFetchThread(DetailGalleryActivity activity) {
		galleryActivity = activity;
	}

	public final void run() {
		// With no topicUuid value set, the page size defaults to "29". The fetched list is stored in
		// moreItems.
		String pageSize = (galleryActivity.item.getTopicUuid() == null || galleryActivity.item.getTopicUuid().trim().equals(
				"")) ? "29" : galleryActivity.item.getTopicUuid();
		this.galleryActivity.moreItems = DataFactory.fetchArticleList(this.galleryActivity, "1", pageSize, "0", "0",
				"11");
	}
}
