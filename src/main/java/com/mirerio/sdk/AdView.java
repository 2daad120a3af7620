/*
 * A hidden WebView that fetches an ad from the ad server and shows it or hands it on. loadAd runs
 * loadAdFromNetwork through AdLoadTask; that method records the tracking and fallback URLs from
 * the response headers, sets GHView's refresh time and returns a callback that either loads the
 * HTML body or passes the native parameters on. The ad's script reports the drawn page through the
 * JavaScript bridge, which shows the ad and starts the impression and user-info trackers; clicks
 * and failures go back to GHView.
 */
package com.mirerio.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.mirerio.sdk.utils.Logger;

import java.util.HashMap;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Shows the HTML ad of a GHView. The ad server answers with the ad in the body and its settings in
 * headers: X-Adtype ("html", "clear" for no ad, or a network name), X-Nativeparams, X-Refreshtime
 * (seconds), X-Retrytime (ms), X-Failurl, and the tracking urls X-Imptracker, X-Clickthrough,
 * X-Appactivity, X-Dayactivity and X-Userinfo.
 */
final class AdView extends WebView {

	final GHView mGhAdView;

	int retryTime;

	String mResponseString;

	String mUserAgent;

	String mImpressionUrl;

	String mClickthroughUrl;

	String mappActivityUrl;

	String mdayActivityUrl;

	View webViewProgress;

	private String mFailUrl;

	private String mUserInfoUrl;

	private PopupWindow mPopupWindow;

	/**
	 * Bound to the thread that creates the view, so posted work runs there; the JavaScript bridge
	 * uses it to leave the bridge's own thread.
	 */
	private final Handler mHandler = new Handler();

	AdView(Context context, GHView ghView) {
		super(context);
		mGhAdView = ghView;
		getSettings().setJavaScriptEnabled(true);
		mUserAgent = getSettings().getUserAgentString();
		setWebViewClient(new AdWebViewClient(this));
		// Exposes pagefinished to the ad page's script under the name external.
		addJavascriptInterface(this, "external");
		// Stays hidden until GHView.showAd makes it visible.
		setVisibility(View.GONE);
	}

	void loadAd(String url) {
		new AdLoadTask(this).execute(new String[] { url });
	}

	ResponseCallback loadAdFromNetwork(String url) throws Exception {
		Logger.i("load ad : " + url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		httpget.addHeader("User-Agent", mUserAgent);
		HttpResponse response = httpClient.execute(httpget);
		// Any status other than 200 returns null before the headers are read, so the fields keep
		// the values of the previous response.
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			return null;
		}
		String refreshTime = header(response, "X-Refreshtime");
		// X-Refreshtime is in seconds, so 30 becomes 30000 ms; no header sets 0, which turns the
		// refresh off; a non-numeric value throws NumberFormatException out of this method.
		mGhAdView.setRefreshTimeMilliseconds(refreshTime == null ? 0 : Integer.parseInt(refreshTime) * 1000);
		String retry = header(response, "X-Retrytime");
		retryTime = retry == null ? 0 : Integer.parseInt(retry);
		mFailUrl = header(response, "X-Failurl");
		mImpressionUrl = header(response, "X-Imptracker");
		mClickthroughUrl = header(response, "X-Clickthrough");
		mappActivityUrl = header(response, "X-Appactivity");
		mdayActivityUrl = header(response, "X-Dayactivity");
		mUserInfoUrl = header(response, "X-Userinfo");
		// Tracking runs before the ad type is checked, so it also happens when the unit returns no
		// ad.
		trackActivity();

		String adType = header(response, "X-Adtype");
		// A missing type or "clear" means no ad; null is returned only after every header field
		// has been updated.
		if (adType == null || adType.equals("clear")) {
			return null;
		}
		if (adType.equals("html")) {
			// The body is read as UTF-8 only for HTML ads; a native network gets just its type and
			// parameter string.
			return new LoadDataCallback(this, EntityUtils.toString(response.getEntity(), "utf-8"));
		}
		HashMap params = new HashMap();
		params.put("X-Adtype", adType);
		params.put("X-Nativeparams", header(response, "X-Nativeparams"));
		return new NativeAdCallback(this, params);
	}

	private static String header(HttpResponse response, String name) {
		Header header = response.getFirstHeader(name);
		return header == null ? null : header.getValue();
	}

	/* The app activity is reported once, the day activity once a day. */
	private void trackActivity() {
		SharedPreferences prefs = getContext().getSharedPreferences("mirerio_sdk", Context.MODE_PRIVATE);
		// The flag is stored before the tracker thread starts, so the app activity is reported
		// once even if that request fails.
		if (mappActivityUrl != null && !prefs.getBoolean("app_activity", false)) {
			prefs.edit().putBoolean("app_activity", true).commit();
			new Thread(new AppActivityTracker(this)).start();
		}
		// Compares calendar dates in the device's time zone, so the first ad after midnight
		// triggers the day report.
		String today = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
		if (mdayActivityUrl != null && !today.equals(prefs.getString("day_activity", ""))) {
			prefs.edit().putString("day_activity", today).commit();
			new Thread(new DayActivityTracker(this)).start();
		}
	}

	/* Called by the ad's script (window.external.pagefinished()) once the ad is drawn. */
	@JavascriptInterface
	public void pagefinished() {
		// JavaScript interface calls arrive off the main thread, so the work is posted to the
		// view's handler before any view is touched.
		mHandler.post(new Runnable() {
			public void run() {
				pageFinished();
			}
		});
	}

	void pageFinished() {
		// GHView hides the old ad and schedules the next refresh before the trackers start.
		mGhAdView.showAd(this);
		if (mImpressionUrl != null) {
			new Thread(new ImpressionTracker(this)).start();
		}
		if (mUserInfoUrl != null) {
			new Thread(new UserInfoTracker(this, mUserInfoUrl)).start();
		}
	}

	void pageFailed() {
		mGhAdView.adFailed();
	}

	void hide() {
		mGhAdView.adClosed();
	}

	void loadFailUrl() {
		// Without X-Failurl the failure goes straight to GHView; otherwise the fallback address is
		// requested like a new ad.
		if (mFailUrl == null) {
			pageFailed();
		} else {
			loadAd(mFailUrl);
		}
	}

	/* guohe://custom?intent=<intent uri> starts that intent, as a click. */
	void handleCustomIntentFromUri(Uri uri) {
		try {
			Intent intent = Intent.parseUri(uri.getQueryParameter("intent"), 0);
			// NEW_TASK is needed because the view's context need not be an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
			// The click is reported to GHView and the tracker only after startActivity succeeds;
			// any exception skips both.
			mGhAdView.adClicked();
			registerClick();
		} catch (Exception e) {
			Logger.e("custom intent failed: " + uri);
		}
	}

	void registerClick() {
		if (mClickthroughUrl != null) {
			new Thread(new ClickTracker(this)).start();
		}
	}

	/* The clicked page opens in a popup web view with a progress indicator; back closes it. */
	void initPopupWindow(String url) throws Exception {
		// Builds the popup but does not show it; showPopupWindow must come after, since it uses
		// mPopupWindow.
		Context context = getContext();
		FrameLayout layout = new FrameLayout(context);
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProgressWebViewClient(this));
		layout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		webViewProgress = new ProgressBar(context);
		layout.addView(webViewProgress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		mPopupWindow = new PopupWindow(layout, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, true);
		// The last constructor argument makes the popup focusable and the background drawable lets
		// it close on back or an outside touch.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		webView.loadUrl(url);
	}

	void showPopupWindow(View parent) {
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
}
