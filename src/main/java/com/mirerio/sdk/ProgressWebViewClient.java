/*
 * Shows adView.webViewProgress while a page loads in the attached WebView and hides it when the
 * page finishes; URL handling is left to the default WebViewClient behaviour.
 */
package com.mirerio.sdk;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProgressWebViewClient extends WebViewClient {
	final AdView adView;
	
	ProgressWebViewClient(AdView adView) {
		this.adView = adView;
	}
	
	/* Hides the loading indicator once the page has loaded. */
	@Override
	public final void onPageFinished(WebView view, final String url) {
		super.onPageFinished(view, url);
		adView.webViewProgress.setVisibility(View.GONE);
	}

	/* Shows the loading indicator while a page loads. */
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		adView.webViewProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * Delegating to the superclass keeps normal navigation, whereas AdWebViewClient intercepts
	 * every URL.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}				    		
}
