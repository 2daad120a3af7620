/*
 * A Runnable that records an impression by sending one GET request to adView.mImpressionUrl with
 * the view's user agent. The call blocks on the network, so it runs on a background thread.
 */
package com.mirerio.sdk;

import com.mirerio.sdk.utils.Logger;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class ImpressionTracker implements Runnable
{
	final AdView adView;

	ImpressionTracker(AdView adView) {
		this.adView = adView;
	}

	public final void run()
	{
		Logger.v((new StringBuilder("track impression : ")).append(adView.mImpressionUrl).toString());
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(adView.mImpressionUrl);
		httpget.addHeader("User-Agent", adView.mUserAgent);
		try
		{
			// Only whether the request completes matters here; the response is discarded.
			httpClient.execute(httpget);
		}
		catch (ClientProtocolException e)
		{
			Logger.v((new StringBuilder("Impression tracking failed: ")).append(adView.mImpressionUrl).toString());
		}
		catch (IOException e)
		{
			Logger.v((new StringBuilder("Impression tracking failed: ")).append(adView.mImpressionUrl).toString());
		}
		catch (Exception e)
		{
			Logger.v((new StringBuilder("Impression tracking failed: ")).append(adView.mImpressionUrl).toString());
		}
	}
}
