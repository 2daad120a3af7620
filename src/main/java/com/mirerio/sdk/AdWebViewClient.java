package com.mirerio.sdk;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
	
	final AdView adView;
	
	AdWebViewClient(AdView adView) {
		this.adView = adView;
	}

	// handles the mirerio protocol
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		AdView webAdView = (AdView) view;
 
		if(url.startsWith("guohe://")){
 
			Uri uri = Uri.parse(url);
			String host = uri.getHost();
			if (host.equals("finishLoad")) {
				webAdView.pageFinished();
			} else if (host.equals("close")) {
				webAdView.hide();
			} else if (host.equals("failLoad")) {				
				webAdView.loadFailUrl();
			} else if (host.equals("custom")) {
				webAdView.handleCustomIntentFromUri(uri);
			}			
		} else {
			adView.mGhAdView.adClicked();
			adView.registerClick();
			try {
				adView.initPopupWindow(url);
				adView.showPopupWindow(adView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
 
		// Returning true means the WebView itself never loads any of these URLs.
		return true;
	}
	    		
}
