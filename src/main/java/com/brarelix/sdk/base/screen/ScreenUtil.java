/*
 * Gives banner sizes from DeviceInfo's screen width and density, and throttles a periodic content
 * fetch. shouldFetch compares the clock with the time saveFetched last ran. saveFetched stores the
 * content in PreferenceStore under FETCHED_KEY.
 */
package com.brarelix.sdk.base.screen;

import android.content.Context;

import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.prefs.PreferenceStore;

/**
 * 屏幕相关：广告条尺寸，以及服务器要求预取的屏幕内容.
 */
public final class ScreenUtil {

	/**
	 * 广告条的标准高度(dip)
	 */
	private static final int BANNER_HEIGHT_DIP = 50;

	/**
	 * 预取内容的最短间隔(毫秒)
	 */
	private static final long FETCH_INTERVAL = 60 * 60 * 1000;

	public static final String FETCHED_KEY = "screen_fetched";

	/**
	 * Static and only in memory, so it is reset to 0 in each new process and the first shouldFetch
	 * there is always true.
	 */
	private static long lastFetchTime = 0;

	/**
	 * The banner spans the screen width.
	 */
	public static final int getBannerWidth(Context context) {
		return DeviceInfo.getScreenWidth(context);
	}

	/**
	 * 50 dip in pixels, e.g. 75 at density 1.5.
	 */
	public static final int getBannerHeight(Context context) {
		DeviceInfo.getScreenWidth(context);
		// Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 50 × 1.33
		// = 66.5 becomes 67.
		return (int) (BANNER_HEIGHT_DIP * DeviceInfo.density + 0.5f);
	}

	/**
	 * True when nothing was fetched within the last hour.
	 */
	public static final boolean shouldFetch() {
		// The gap must exceed 3,600,000 ms, so exactly one hour after a fetch still gives false.
		return System.currentTimeMillis() - lastFetchTime > FETCH_INTERVAL;
	}

	/**
	 * Keeps the fetched content in the SDK preferences; null (a failed fetch) clears it. Either way
	 * the next fetch waits for the interval.
	 */
	public static final void saveFetched(Context context, String content) {
		// The time is taken before the write, so even a failed commit delays the next fetch.
		lastFetchTime = System.currentTimeMillis();
		PreferenceStore.putString(context, FETCHED_KEY, content);
	}
}
