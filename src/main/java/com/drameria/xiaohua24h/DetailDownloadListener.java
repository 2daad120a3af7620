/*
 * Download callback for a WebView. It logs the URL, user agent, content disposition, MIME type and
 * length through Logger2, then hands the URL to whatever app handles ACTION_VIEW instead of
 * downloading it inside this app.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.drameria.xiaohua24h.cache.Logger2;

final class DetailDownloadListener implements DownloadListener {

	final Activity activity;
	DetailDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		Logger2.logInfo("url=" + url);
		Logger2.logInfo("userAgent=" + userAgent);
		Logger2.logInfo("contentDisposition=" + contentDisposition);
		Logger2.logInfo("mimetype=" + mimetype);
		Logger2.logInfo("contentLength=" + contentLength);
		Uri uri = Uri.parse(url);
		// If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}

}
