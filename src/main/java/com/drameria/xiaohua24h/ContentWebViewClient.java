/*
 * Drives page loading for ContentDetailActivity's WebView. Network images are blocked while a page
 * loads and unblocked when it finishes. The loading layout is shown on start and hidden on error,
 * and the activity's pageUrl tracks the current page. A clicked link with an image suffix opens
 * DetailGalleryActivity instead of navigating, and every other link loads in the same WebView.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drameria.xiaohua24h.cache.Logger2;

final class ContentWebViewClient extends WebViewClient {
	
	final ContentDetailActivity activity;
	
	ContentWebViewClient(ContentDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onPageFinished(WebView wv, final String url) {
		super.onPageFinished(wv, url);

		activity.pageUrl = url;
		activity.webView.getSettings().setBlockNetworkImage(false);
		activity.loadContent(url);
		super.onPageFinished(wv, url);
	}

	@Override
	public final void onPageStarted(WebView view, final String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.webView.getSettings().setBlockNetworkImage(true);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.pageUrl = url;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		Logger2.logInfo("go to url===>" + url);
		Logger2.logInfo("currentPageUrl======>" + activity.pageUrl);

		if (url.contains(".")) {
			String suffix = url.substring(url.lastIndexOf(".") + 1).trim()
					.toLowerCase();
			if (ContentDetailActivity.imageSuffixes.contains(suffix)) {
				Intent intent = new Intent();
				intent.setClass(activity,
						DetailGalleryActivity.class);
				intent.putExtra("data", activity.contentItem);
				intent.putExtra("curImageUrl", url);
				intent.putExtra("data_url", activity.pageUrl);
				intent.putExtra("from_flag", 0);
				activity.startActivity(intent);
				return true;
			}
		}

		activity.pageUrl = url;
		activity.webView.loadUrl(url);
		// Returning true after an explicit loadUrl keeps navigation inside this WebView rather
		// than handing the URL to another app.
		return true;
	}
}
