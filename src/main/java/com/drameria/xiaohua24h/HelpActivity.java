/*
 * Shows a bundled help page chosen by the "witchHelp" extra. The activity also handles the back
 * tap and is exposed to the page's scripts.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

public class HelpActivity extends Activity implements View.OnClickListener {

	private WebView webView = null;

	private TextView backButton;

	private int helpIndex;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_action:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// The activity is exposed to page scripts as "helpOBJ" before any page loads.
		webView.addJavascriptInterface(this, "helpOBJ");
		webView.setDownloadListener(new DetailDownloadListener(this));
		backButton = (TextView) this.findViewById(R.id.back_action);
		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		helpIndex = intent.getIntExtra("witchHelp", 0);
		// 0, or a missing extra, loads help1.html and 1 loads shengming_help.html. Any other value
		// leaves the WebView empty.
		switch (helpIndex) {
		case 0:
			webView.loadUrl("file:///android_asset/help1.html");
			break;
		case (1):
			webView.loadUrl("file:///android_asset/shengming_help.html");
			break;
		}

	}

}
