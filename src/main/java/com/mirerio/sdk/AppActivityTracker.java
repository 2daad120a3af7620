/*
 * A Runnable that sends one GET request to adView.mappActivityUrl with the view's user agent and
 * ignores the response. It does blocking network I/O, so it has to run on a background thread.
 */
package com.mirerio.sdk;

import com.mirerio.sdk.utils.Logger;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class AppActivityTracker implements Runnable
{
	final AdView adView;

	AppActivityTracker(AdView adView) {
		this.adView = adView;
	}

	public final void run()
	{
		Logger.v((new StringBuilder("track appActivityUrl : ")).append(adView.mappActivityUrl).toString());
		// A new client is built on every run, so no connection state is shared between pings.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(adView.mappActivityUrl);
		httpget.addHeader("User-Agent", adView.mUserAgent);
		try
		{
			httpClient.execute(httpget);
		}
		catch (ClientProtocolException e)
		{
			Logger.v((new StringBuilder("appActivityUrl tracking failed: ")).append(adView.mappActivityUrl).toString());
		}
		catch (IOException e)
		{
			Logger.v((new StringBuilder("appActivityUrl tracking failed: ")).append(adView.mappActivityUrl).toString());
		}
		catch (Exception e)
		{
			Logger.v((new StringBuilder("appActivityUrl tracking failed: ")).append(adView.mappActivityUrl).toString());
		}
	}
}
