/*
 * Shows an information page in a WebView with JavaScript and plugins off and cache-first loading.
 * The URL comes from ApiConfig into the url field, and DetailLoadRunnable, given the activity,
 * does the loading on a background thread. Tapping the title closes the screen through
 * DetailCloseListener.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.drameria.xiaohua24h.data.ApiConfig;

public class InformationDetailActivity extends Activity {
	WebView webView;
	LinearLayout containerLayout;
	String url;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_detail);
		webView = (WebView) findViewById(R.id.information_webview);
		containerLayout = (LinearLayout)findViewById(R.id.content);
		titleView = (TextView) findViewById(R.id.page_title);
		titleView.setOnClickListener(new DetailCloseListener(this));
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		webView.setVerticalScrollBarEnabled(true);
		webView.setVerticalScrollbarOverlay(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(false);
		webView.getSettings().setPluginsEnabled(false);
		// A cached copy is served whenever one exists, even a stale one; the network is used only
		// on a cache miss.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setWebViewClient(new DetailWebViewClient(this));
		webView.setDownloadListener(new DetailDownloadListener(InformationDetailActivity.this));
		try {
			// url is assigned before the thread starts, so the runnable can read it. A failure
			// here is printed and no load starts.
			url=ApiConfig.getInformationUrl();
			Thread t=new Thread(new DetailLoadRunnable(InformationDetailActivity.this));
			t.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Analytics.init(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

}
