/*
 * Logs the ad-failure callback prefixed with its tag; this class does not retry or report the
 * failure anywhere else.
 */
package com.drameria.xiaohua24h.cache;

import com.mirerio.sdk.GHView;

final class AdFailedListener implements GHView.OnAdFailedListener {
	private final String tag;
	
	AdFailedListener(String tag) {
		this.tag = tag;
	}
	
	@Override
	public final void OnAdFailed(GHView adView) {
		Logger2.logInfo(tag + " : OnAdFailed()");
	}
}
