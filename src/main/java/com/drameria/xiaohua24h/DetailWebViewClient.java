/*
 * WebViewClient for the detail screen. It keeps link navigation inside the same WebView and ties
 * the container layout to page loads: the layout is shown when a page starts and hidden when the
 * page finishes or an error is reported.
 */
package com.drameria.xiaohua24h;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient extends WebViewClient {
	
	final InformationDetailActivity activity;
	DetailWebViewClient(InformationDetailActivity informationDetailActivity) {
		this.activity = informationDetailActivity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in this view and returning true keeps followed links inside the WebView
		// rather than handing them to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.containerLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.containerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.containerLayout.setVisibility(View.GONE);
	}
	
	

}
