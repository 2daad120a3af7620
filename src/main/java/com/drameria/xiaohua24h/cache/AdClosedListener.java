/*
 * Logs the ad-closed callback with the tag given at construction and does nothing else with the
 * view.
 */
package com.drameria.xiaohua24h.cache;

import com.mirerio.sdk.GHView;

final class AdClosedListener implements GHView.OnAdClosedListener {
	private final String tag;
	
	AdClosedListener(String tag) {
		this.tag = tag;
	}
	
	@Override
	public final void OnAdClosed(GHView adView) {
		Logger2.logInfo(tag + " : OnAdClosed()");
	}
}
