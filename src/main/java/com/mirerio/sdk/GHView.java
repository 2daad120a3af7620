/*
 * A FrameLayout that owns one AdView and drives the load cycle. startLoadAd builds the request URL
 * from the ad server setting and the unit id; AdView reports back through showAd, adFailed,
 * adClicked and adClosed, or asks loadNativeSDK for a network adapter, whose failure falls back to
 * the unit's fail URL. After each shown or failed ad, scheduleRefresh posts the next startLoadAd
 * after the server's refresh time unless paused; mIsLoading keeps requests from overlapping.
 */
package com.mirerio.sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mirerio.sdk.utils.Logger;

import java.util.HashMap;

/**
 * The ad container placed in the layouts. It asks the ad server for its unit, shows the HTML ad in an
 * AdView or hands a native network's parameters to that network's adapter, and refreshes.
 * The ad server is the setting "mirerio_ad_server" of the default preferences (default: this machine).
 */
public class GHView extends FrameLayout {

	public interface OnAdWillLoadListener {
		public void OnAdWillLoad(GHView adView);
	}

	public interface OnAdLoadedListener {
		public void OnAdLoaded(GHView adView);
	}

	public interface OnAdClickedListener {
		public void OnAdClicked(GHView adView);
	}

	public interface OnAdFailedListener {
		public void OnAdFailed(GHView adView);
	}

	public interface OnAdClosedListener {
		public void OnAdClosed(GHView adView);
	}

	private static final String DEFAULT_SERVER = "http://127.0.0.1:8082";

	private String mAdUnitId;
	private AdView mAdView;
	/**
	 * True from a request until showAd or adFailed; while set, startLoadAd does nothing.
	 */
	private boolean mIsLoading;
	private boolean mPaused;
	/**
	 * Set by AdView from X-Refreshtime; 0 or less turns the refresh off.
	 */
	private int mRefreshTime;
	private final Handler mHandler = new Handler();
	private final Runnable mRefreshTask = new Runnable() {
		public void run() {
			startLoadAd();
		}
	};

	private OnAdWillLoadListener mOnAdWillLoadListener;
	private OnAdLoadedListener mOnAdLoadedListener;
	private OnAdClickedListener mOnAdClickedListener;
	private OnAdFailedListener mOnAdFailedListener;
	private OnAdClosedListener mOnAdClosedListener;

	public GHView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	/* Asks the ad server for the unit; the answer arrives on the UI thread through AdLoadTask. */
	public void startLoadAd() {
		// Nothing loads until setAdUnitId has been called.
		if (mIsLoading || mAdUnitId == null) {
			return;
		}
		// Starting a load clears a pause, so a paused view refreshes again after this request.
		mPaused = false;
		// Removes a pending refresh so a manual start and a scheduled one do not both run.
		mHandler.removeCallbacks(mRefreshTask);
		// The AdView is created once and reused for every later request.
		if (mAdView == null) {
			mAdView = new AdView(getContext(), this);
			addView(mAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		if (mOnAdWillLoadListener != null) {
			mOnAdWillLoadListener.OnAdWillLoad(this);
		}
		setIsLoading(true);
		String server = PreferenceManager.getDefaultSharedPreferences(getContext())
				.getString("mirerio_ad_server", DEFAULT_SERVER);
		// Uri.encode escapes the unit id, so characters such as '&' or a space cannot break the
		// query.
		mAdView.loadAd(server + "/ad?id=" + Uri.encode(mAdUnitId));
	}

	/* Stops the refresh until the next startLoadAd. */
	public void pauseLoadAd() {
		mPaused = true;
		mHandler.removeCallbacks(mRefreshTask);
	}

	public void setIsLoading(boolean isLoading) {
		mIsLoading = isLoading;
	}

	void setRefreshTimeMilliseconds(int refreshTime) {
		mRefreshTime = refreshTime;
	}

	private void scheduleRefresh() {
		// Removing first keeps at most one refresh pending.
		mHandler.removeCallbacks(mRefreshTask);
		if (!mPaused && mRefreshTime > 0) {
			mHandler.postDelayed(mRefreshTask, mRefreshTime);
		}
	}

	/* Creates the adapter of the network named by X-Adtype, e.g. "wooboo" -> adapters.WoobooAdapter. */
	void loadNativeSDK(HashMap params) {
		String network = (String) params.get("X-Adtype");
		BaseAdapter adapter;
		try {
			// The first letter of the type is uppercased, e.g. "abc" loads the class AbcAdapter in
			// the adapters package.
			Class adapterClass = Class.forName("com.mirerio.sdk.adapters."
					+ Character.toUpperCase(network.charAt(0)) + network.substring(1) + "Adapter");
			// The parameter string passed to the adapter may be null when the header was absent.
			adapter = (BaseAdapter) adapterClass.getConstructor(GHView.class, String.class)
					.newInstance(this, params.get("X-Nativeparams"));
		} catch (Exception e) {
			Logger.e("no adapter for network " + network);
			mAdView.loadFailUrl();
			return;
		}
		adapter.loadAd();
	}

	/* Shows the view that holds the new ad (the AdView or a network's view) instead of the old one. */
	void showAd(View view) {
		// Walks backwards because removeViewAt shifts the later children; the AdView is only
		// hidden so it can be reused, while other stale views are removed.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child == mAdView) {
				child.setVisibility(View.GONE);
			} else if (child != view) {
				removeViewAt(i);
			}
		}
		view.setVisibility(View.VISIBLE);
		setIsLoading(false);
		if (mOnAdLoadedListener != null) {
			mOnAdLoadedListener.OnAdLoaded(this);
		}
		// Each shown ad schedules the next load, so refreshing continues until paused or detached.
		scheduleRefresh();
	}

	/* A network's view got no ad: drop it and fail over to the unit's fail url. */
	void adapterFailed(View view) {
		removeView(view);
		// The fail URL from the AdView's last response decides what is loaded next.
		mAdView.loadFailUrl();
	}

	void adFailed() {
		setIsLoading(false);
		if (mOnAdFailedListener != null) {
			mOnAdFailedListener.OnAdFailed(this);
		}
		scheduleRefresh();
	}

	void adClicked() {
		if (mOnAdClickedListener != null) {
			mOnAdClickedListener.OnAdClicked(this);
		}
	}

	void adClosed() {
		pauseLoadAd();
		// Closing hides the whole container and stops the refresh until the next startLoadAd.
		setVisibility(View.GONE);
		if (mOnAdClosedListener != null) {
			mOnAdClosedListener.OnAdClosed(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching cancels the pending refresh so the handler keeps no task for a removed view.
		pauseLoadAd();
	}

	public void setOnAdWillLoadListener(OnAdWillLoadListener listener) {
		mOnAdWillLoadListener = listener;
	}

	public void setOnAdLoadedListener(OnAdLoadedListener listener) {
		mOnAdLoadedListener = listener;
	}

	public void setOnAdClickedListener(OnAdClickedListener listener) {
		mOnAdClickedListener = listener;
	}

	public void setOnAdFailedListener(OnAdFailedListener listener) {
		mOnAdFailedListener = listener;
	}

	public void setOnAdClosedListener(OnAdClosedListener listener) {
		mOnAdClosedListener = listener;
	}
}
