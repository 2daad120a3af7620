/*
 * A Runnable that pings adView.mdayActivityUrl once with a GET request carrying the view's user
 * agent. The request blocks, so it must run off the UI thread.
 */
package com.mirerio.sdk;

import com.mirerio.sdk.utils.Logger;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DayActivityTracker implements Runnable
{
	final AdView adView;

	DayActivityTracker(AdView adView) {
		this.adView = adView;
	}

	public final void run()
	{
		Logger.v((new StringBuilder("track dayActivityUrl : ")).append(adView.mdayActivityUrl).toString());
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(adView.mdayActivityUrl);
		httpget.addHeader("User-Agent", adView.mUserAgent);
		try
		{
			// The response is neither read nor checked, so any HTTP status counts as sent.
			httpClient.execute(httpget);
		}
		catch (ClientProtocolException e)
		{
			Logger.v((new StringBuilder("dayActivityUrl tracking failed: ")).append(adView.mdayActivityUrl).toString());
		}
		catch (IOException e)
		{
			Logger.v((new StringBuilder("dayActivityUrl tracking failed: ")).append(adView.mdayActivityUrl).toString());
		}
		catch (Exception e)
		{
			Logger.v((new StringBuilder("dayActivityUrl tracking failed: ")).append(adView.mdayActivityUrl).toString());
		}
	}
}
