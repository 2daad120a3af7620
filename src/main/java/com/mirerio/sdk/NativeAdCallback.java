/*
 * When the load task succeeds, clears adView.mGhAdView's loading flag and then passes the
 * native-ad parameters to it.
 */
package com.mirerio.sdk;

import java.util.HashMap;

final class NativeAdCallback implements ResponseCallback {
	
	final AdView adView;
	
	protected HashMap params;
	
	public NativeAdCallback(AdView adView, HashMap params) {
		this.adView = adView;
		this.params = params;
	}
	
	@Override
	public final void onLoaded() {

		adView.mGhAdView.setIsLoading(false);
        adView.mGhAdView.loadNativeSDK(params);

	}
}
