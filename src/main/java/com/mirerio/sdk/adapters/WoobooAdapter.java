package com.mirerio.sdk.adapters;

import android.content.Context;
import android.webkit.WebView;

import com.brarelix.sdk.ad.a_2;
import com.brarelix.sdk.ad.b_2;
import com.brarelix.sdk.ad.model.d;
import com.brarelix.sdk.ad.view.FtadBannerView;
import com.brarelix.sdk.base.device.b;
import com.brarelix.sdk.base.device.c;
import com.mirerio.sdk.BaseAdapter;
import com.mirerio.sdk.GHView;

public class WoobooAdapter extends BaseAdapter implements a_2 {

	private com.brarelix.sdk.ad.e.a_2 manager;
	
	private FtadBannerView mAdView = null;
	
	public WoobooAdapter(GHView v, String param) {
		super(v, param, "wooboo");
	}
	
	@Override
	public void loadAd() {
		super.loadAd();
		
		try {
			
			String testParameter = keys[1].trim();
			Boolean.parseBoolean(testParameter);

	        
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		manager = new com.brarelix.sdk.ad.e.a_2(mGHView.getContext());
		manager.a(0);
		
		Context context = this.mGHView.getContext();
		if (context == null) {
			throw new NullPointerException("context can't be null pointer");
		}
		com.brarelix.sdk.base.device.a_2.i(context);
		WebView.enablePlatformNotifications();
		com.brarelix.sdk.base.c.a_2.a();
		c.f(context);
		com.brarelix.sdk.base.d.c.a();
		com.brarelix.sdk.base.c.a_2.d();
		b.c(context);

		
		String appId = keys[0];
		if(appId != null && appId.length() > 0 ){
			b_2.a = appId;
		}
		this.mAdView = new FtadBannerView(this.mGHView.getContext());
		this.mAdView.setShowCloseButton(true);
		this.mAdView.setBackgroundColor(0);
		this.mAdView.setAdIdentify("700");
		this.mAdView.setShowCloseButton(false);
		this.mAdView.setAdStatusListener(this);

		this.addView(this.mAdView);

		manager.c();
				
	}
	
	@Override
	public void onClick() {
	}

	@Override
	public void onReceiveAdSuccess(String adId) {
	}

	public void onShowAdFailed(String adId, d adResult) {
		this.mAdView.setAdStatusListener(null);
		manager.d();
		this.failedReceiveAd(this.mAdView);
	}

	@Override
	public void onShowAdSuccess(String adId) {
		this.mAdView.setAdStatusListener(null);
		manager.d();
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
	public void onReceiveAdFailad(String adId, com.brarelix.sdk.ad.d.b errorCode) {
	}

}
