/*
 * A Runnable that reports a click by sending one GET request to adView.mClickthroughUrl with the
 * view's user agent, without reading the response. The call blocks, so it needs a background
 * thread.
 */
package com.mirerio.sdk;

import com.mirerio.sdk.utils.Logger;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class ClickTracker implements Runnable
{
	final AdView adView;

	ClickTracker(AdView adView)
	{
		this.adView = adView;
	}

	public final void run()
	{
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(adView.mClickthroughUrl);
		httpget.addHeader("User-Agent", adView.mUserAgent);
		// This line is logged before the request is sent, so it appears even when the request then
		// fails.
		Logger.v("GH", "Click track succeded " + adView.mClickthroughUrl);
		try
		{
			httpClient.execute(httpget);
		}
		catch (ClientProtocolException e)
		{
			Logger.v((new StringBuilder("Click tracking failed: ")).append(adView.mClickthroughUrl).toString());
		}
		catch (IOException e)
		{
			Logger.v((new StringBuilder("Click tracking failed: ")).append(adView.mClickthroughUrl).toString());
		}
		catch (Exception e)
		{
			Logger.v((new StringBuilder("Click tracking failed: ")).append(adView.mClickthroughUrl).toString());
		}
	}
}
