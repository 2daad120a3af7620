/*
 * Adapter that shows a banner from an external ad SDK inside a GHView. loadAd reads keys, sets up
 * the SDK's manager and device helpers, creates the banner view with this adapter as its status
 * listener, and starts the manager. The first show success or failure unregisters the listener,
 * stops the manager and reports through receiveAd or failedReceiveAd, so each load reports at most
 * one outcome.
 */
package com.mirerio.sdk.adapters;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import com.brarelix.sdk.ad.AdConfig;
import com.brarelix.sdk.ad.AdStatusListener;
import com.brarelix.sdk.ad.manager.AdManager;
import com.brarelix.sdk.ad.model.AdErrorCode;
import com.brarelix.sdk.ad.view.FtadBannerView;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.device.LocationInfo;
import com.brarelix.sdk.base.device.NetworkInfoHelper;
import com.brarelix.sdk.base.log.LogUtils;
import com.mirerio.sdk.BaseAdapter;
import com.mirerio.sdk.GHView;

public class WoobooAdapter extends BaseAdapter implements AdStatusListener {

	private AdManager manager;
	
	private FtadBannerView mAdView = null;
	
	public WoobooAdapter(GHView v, String param) {
		super(v, param, "wooboo");
	}
	
	@Override
	public void loadAd() {
		super.loadAd();
		
		try {
			
			// A missing or malformed second key is caught below, and loading goes on.
			String testParameter = keys[1].trim();
			Boolean.parseBoolean(testParameter);

	        
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		manager = new AdManager(mGHView.getContext());
		manager.setDownloadInterval(0);
		
		Context context = this.mGHView.getContext();
		// Stops loading before the device and location helpers receive a null context.
		if (context == null) {
			throw new NullPointerException("context can't be null pointer");
		}
		DeviceInfo.getUserAgent(context);
		WebView.enablePlatformNotifications();
		LogUtils.logInit();
		NetworkInfoHelper.updateNetworkInfo(context);
		LogUtils.logInfo();
		LogUtils.logDebug();
		LocationInfo.startGpsUpdates(context);

		
		String appId = keys[0];
		// A null or empty first key leaves AdConfig.appId at its current value.
		if(appId != null && appId.length() > 0 ){
			AdConfig.appId = appId;
		}
		this.mAdView = new FtadBannerView(this.mGHView.getContext());
		this.mAdView.setShowCloseButton(true);
		this.mAdView.setBackgroundColor(Color.TRANSPARENT);
		this.mAdView.setAdIdentify("700");
		// This later call wins, so the banner shows no close button.
		this.mAdView.setShowCloseButton(false);
		this.mAdView.setAdStatusListener(this);

		this.addView(this.mAdView);

		manager.start();
				
	}
	
	@Override
	public void onClick() {
	}

	@Override
	public void onReceiveAdSuccess(String adId) {
	}

	public void onShowAdFailed(String adId, AdErrorCode adResult) {
		this.mAdView.setAdStatusListener(null);
		manager.stop();
		this.failedReceiveAd(this.mAdView);
	}

	@Override
	public void onShowAdSuccess(String adId) {
		this.mAdView.setAdStatusListener(null);
		manager.stop();
		this.receiveAd(this.mAdView);
	}

	@Override
	public void onAdClosed(String adId) {
	}

	@Override
	public void onAdFullScreenClose(String adId) {
	}

	@Override
	public void onAdFullScreenShow(String adId) {
	}

	@Override
	public void onClick(String adId) {
	}

	@Override
	public void onReceiveAdFailad(String adId, AdErrorCode errorCode) {
		// A failure to receive an ad is handled the same way as a failure to show one.
		onShowAdFailed(adId, errorCode);
	}

}
