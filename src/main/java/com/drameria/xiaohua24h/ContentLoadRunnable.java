/*
 * Fills the detail activity's WebView. When the network is up, it loads the URL that getLoadUrl
 * builds. Offline, it renders the item's stored HTML, or a fallback page, against the API base
 * URL.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.cache.NetworkUtil;
import com.drameria.xiaohua24h.data.ApiConfig;

final class ContentLoadRunnable implements Runnable {
	final ContentDetailActivity contentActivity;

	ContentLoadRunnable(ContentDetailActivity content) {
		this.contentActivity = content;
	}

	public final void run() {
		// Online loads also call reportCount with "1"; offline loads make no report.
		if (NetworkUtil.isNetworkAvailable(contentActivity)) {
			contentActivity.webView.loadUrl(ContentDetailActivity.getLoadUrl(this.contentActivity));
			ContentDetailActivity.reportCount(this.contentActivity, "1");
		} else {
			try {
				String content = this.contentActivity.contentItem.getContent();
				Logger2.logInfo("contentTemp===" + content);
				// A null, empty or whitespace-only content string counts as missing and goes to
				// the fallback HTML; any exception here is printed and skips loading.
				if (content != null && !content.trim().equals("")) {
					this.contentActivity.webView.loadDataWithBaseURL(ApiConfig.getBaseUrl(), content, "text/html",
							"utf-8", "");
				} else {
					this.contentActivity.webView.loadDataWithBaseURL(ApiConfig.getBaseUrl(), ContentDetailActivity
							.getFallbackHtml(this.contentActivity), "text/html", "utf-8", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
