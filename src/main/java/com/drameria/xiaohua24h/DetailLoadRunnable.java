package com.drameria.xiaohua24h;

/**
 * Asks the detail activity's WebView to load the activity's url, then posts DetailLoadDone to the
 * UI thread.
 */
final class DetailLoadRunnable implements Runnable {

	final InformationDetailActivity activity;
	DetailLoadRunnable(InformationDetailActivity informationDetailActivity) {
		this.activity = informationDetailActivity;
	}

	@Override
	public final void run() {
		activity.webView.loadUrl(activity.url);
		activity.runOnUiThread(new DetailLoadDone(this));
	}
}
