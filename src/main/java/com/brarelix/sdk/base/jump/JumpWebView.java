/*
 * A JumpView holding one JavaScript-enabled WebView that fills it. The WebViewClient and
 * WebChromeClient forward page start, page finish and progress to the inherited listener, naming
 * this JumpWebView as the source. loadUrl passes the address straight to that WebView.
 */
package com.brarelix.sdk.base.jump;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarelix.sdk.base.layout.LayoutConstants;

/**
 * 显示网页的跳转View，页面加载进度报告给监听者.
 */
public class JumpWebView extends JumpView {

	private final WebView webView;

	public JumpWebView(Context context) {
		super(context);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links open inside this view.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The listener is read at callback time, so one set after construction still gets
				// events; with no listener these callbacks do nothing.
				if (listener != null) {
					listener.onJumpViewLoadStarted(JumpWebView.this);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (listener != null) {
					listener.onJumpViewLoadFinished(JumpWebView.this);
				}
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				if (listener != null) {
					listener.onJumpViewLoadProgressChanged(JumpWebView.this, progress);
				}
			}
		});
		// LayoutConstants.fillParent sizes the WebView to the whole overlay.
		addView(webView, LayoutConstants.fillParent);
	}

	public final void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
