/*
 * Creates Apache HttpClient GET and POST requests, runs them with fixed timeouts and headers, and
 * reads response bodies as bytes or as a string. The expected order is: build a request with
 * createGet or createPost, pass it to execute, read the result with readBytes or responseToString,
 * then call abort on the request. Each execute call builds its own DefaultHttpClient, so calls
 * share no client state. Failures come back as null instead of exceptions.
 */
package com.brarelix.sdk.base.http;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.brarelix.sdk.base.device.NetworkInfoHelper;
import com.brarelix.sdk.base.log.LogUtils;
import com.brarelix.sdk.base.util.CommonUtils;

/**
 * 网络提交类
 */
public class HttpClientHelper {

	private static final String logTag = HttpClientHelper.class.getSimpleName();

	/**
	 * Converts the whole body from readBytes through CommonUtils.bytesToString.
	 */
	public static String responseToString(HttpResponse httpResponse) {
		return CommonUtils.bytesToString(readBytes(httpResponse));
	}

	/**
	 * Returns null when httpRequest is null or when building or running the client throws; the
	 * exception is only logged.
	 */
	public static HttpResponse execute(Context context, HttpRequestBase httpRequest) {
		HttpResponse httpResponse = null;

		if (httpRequest != null) {
			// 取得HttpClient对象
			HttpClient httpClient;
			try {
				// A new client for every call, so no connections or cookies carry over from one
				// call to the next.
				httpClient = new DefaultHttpClient();

				// On a cmwap connection the request goes through the WAP proxy host on port 80.
				if (NetworkInfoHelper.isCmwapNetwork(context)) {
					HttpHost proxy = new HttpHost(NetworkInfoHelper.getProxy(context), 80);
					httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
				}

				// 50000 ms, so a host that cannot be reached gives up after 50 seconds.
				HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 50000);

				// The same 50-second limit applies to each wait for data on the socket once
				// connected.
				HttpConnectionParams.setSoTimeout(httpClient.getParams(), 50000);

				// Headers are added to the request object itself, so running the same request
				// again adds them a second time.
				httpRequest.addHeader("Content-Type", "application/x-www-form-urlencoded");
				httpRequest.addHeader("Charset", "UTF-8");
				httpRequest.addHeader("Connection", "Keep-Alive");
				// 取得HttpResponse
				httpResponse = httpClient.execute(httpRequest);

			} catch (Exception e) {
				LogUtils.logVerbose();
			}

		}
		return httpResponse;
	}

	/**
	 * Returns null for any URL that CommonUtils.isValidUrl rejects, so callers must check for null
	 * before execute.
	 */
	public static HttpGet createGet(String url) {
		if (!CommonUtils.isValidUrl(url)) {
			return null;
		}

		return new HttpGet(url);
	}

	/**
	 * Returns null for an invalid URL or for a null or empty body; otherwise the body is sent as a
	 * UTF-8 string entity.
	 */
	public static HttpPost createPost(String url, String requestBody) {
		if (!CommonUtils.isValidUrl(url))
			return null;

		if (TextUtils.isEmpty(requestBody))
			return null;

		HttpPost httpPost = new HttpPost(url);
		try {
			StringEntity se = new StringEntity(requestBody, HTTP.UTF_8);
			httpPost.setEntity(se);
		} catch (UnsupportedCharsetException e) {
			// The request is still returned in this case, but with no entity set.
			LogUtils.logVerbose();
		}
		return httpPost;
	}

	/**
	 * Reports only whether req was non-null, not whether anything was in flight; for example,
	 * abort(null) returns false and does nothing.
	 */
	public static final boolean abort(HttpRequestBase req) {
		boolean res = false;
		if (req != null) {
			req.abort();
			res = true;
		}
		return res;
	}

	/**
	 * Buffers the whole entity in memory; returns null when there is no response or entity, or
	 * when reading throws.
	 */
	public static byte[] readBytes(HttpResponse httpResponse) {
		byte[] resBytes = null;
		if (httpResponse != null) {
			HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity != null) {
				try {
					resBytes = EntityUtils.toByteArray(httpEntity);
				} catch (Exception e) {
				}
			}
		}

		return resBytes;
	}

}
