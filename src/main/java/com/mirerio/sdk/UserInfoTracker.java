/*
 * Sends one GET request to the URL given at construction, with the view's user agent, after a
 * half-second pause. Both the sleep and the request block, so it has to run on a background
 * thread.
 */
package com.mirerio.sdk;

import com.mirerio.sdk.utils.Logger;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class UserInfoTracker implements Runnable
{
	final AdView adView;

	private final String url;

	UserInfoTracker(AdView adView, String url) 
	{
		this.adView = adView;
		this.url = url;
	}

	public final void run()
	{
		try {
			// If the thread is interrupted, the pause ends early and the request still goes out.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		httpget.addHeader("User-Agent", adView.mUserAgent);
		Logger.i("GH", "user info succeded " + url);
		
		try
		{
			httpClient.execute(httpget);
		}
		catch (Exception e)
		{
			Logger.i("GH", "user info failed: " + url);
		}
	}
}
