/*
 * Displays a fetched HTML ad by loading it into the AdView after the load task succeeds.
 */
package com.mirerio.sdk;

final class LoadDataCallback implements ResponseCallback {
	
	final AdView adView;
	
	protected String responseString;
	
	public LoadDataCallback(AdView adView, String responseString) {
		this.adView = adView;
		this.responseString = responseString;
	}
	
	@Override
	public final void onLoaded() {
		adView.mResponseString = responseString;
		// Rewrites the finishLoad redirect in the HTML so the page calls
		// window.external.pagefinished() instead of navigating.
		adView.mResponseString = this.adView.mResponseString.replace("window.location=\"guohe://finishLoad\";", "window.external.pagefinished();");			
		adView.loadDataWithBaseURL("http://ads.adserver.example/", 				
				adView.mResponseString, "text/html", "utf-8", null);
	}
}
