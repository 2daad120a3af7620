/*
 * Fetches an ad on a background thread and reports the outcome on the UI thread. A callback
 * returned by adView.loadAdFromNetwork gets onLoaded run; an exception or a null result sets the
 * next refresh delay and calls pageFailed.
 */
package com.mirerio.sdk;

import android.os.AsyncTask;

import com.mirerio.sdk.utils.Logger;

final class AdLoadTask extends AsyncTask {

	final AdView adView;
	
	/**
	 * Set only when the fetch throws, then read by onPostExecute to choose the failure path.
	 */
	private Exception error;
	
	AdLoadTask(AdView adView) {
		this.adView = adView;
	}
	
	private ResponseCallback loadAd(String... url) {
		try {
			ResponseCallback callback = adView.loadAdFromNetwork(url[0]);
			if (callback == null) {
                Logger.i("load url task : result null");
            }
			return callback;
		} catch (Exception e) {
			error = e;
			Logger.e("load url task error");
			e.printStackTrace();
		}
		return null;	
	}
	
	@Override
	protected final Object doInBackground(Object... url) {
		return loadAd((String[]) url);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		final ResponseCallback ret = (ResponseCallback) result;
		if (error != null || ret == null) {
			// A retryTime of 0 falls back to 8000; the value is cleared afterwards, so a custom
			// delay covers a single retry.
			adView.mGhAdView.setRefreshTimeMilliseconds(adView.retryTime == 0 ? 8000 : 
				adView.retryTime);
			adView.retryTime = 0;
			adView.pageFailed();
		} else {
			if (ret != null) {
				ret.onLoaded();
			}
		}
	}

}
