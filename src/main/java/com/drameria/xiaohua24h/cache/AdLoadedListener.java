/*
 * Logs the ad-loaded callback prefixed with the tag passed in and takes no other action on the
 * loaded view.
 */
package com.drameria.xiaohua24h.cache;

import com.mirerio.sdk.GHView;

final class AdLoadedListener implements GHView.OnAdLoadedListener {
	private final String tag;
	
	AdLoadedListener(String tag) {
		this.tag = tag;
	}
			
	@Override
	public final void OnAdLoaded(GHView adView) {
		Logger2.logInfo(tag + " : OnAdLoaded()");
	}
}
