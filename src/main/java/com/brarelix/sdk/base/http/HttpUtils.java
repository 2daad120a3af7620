/*
 * Wraps HttpClientHelper into two one-call operations: downloading a URL into a caller's buffer
 * while returning the HTTP status, and posting a form body while returning the response text. Both
 * follow create, execute, read, and then always abort the request, even after success or when
 * creation returned null.
 */
package com.brarelix.sdk.base.http;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.ByteArrayBuffer;

/**
 * 常用的Http操作class.
 */
public final class HttpUtils {

	/**
	 * 获取资源数据的输出流.<br>
	 * 获取到的流长度可以通过outBuffer的length来确定.
	 * 
	 * @param context android上下文, android系统NetworkInfo类型方法需要.
	 * @param outBuffer 用来存放流数据的ByteArrayBuffer对象.
	 * @param url 资源地址.
	 * @return 获取反馈代码.
	 */
	public static final int downloadToBuffer(Context context, ByteArrayBuffer outBuffer, String url) {
		// 0 means no response was received, because the URL was invalid or execution failed; any
		// real status, for example 404, still appends its body.
		int statusCode = 0;
		HttpGet httpget = HttpClientHelper.createGet(url);

		if (httpget != null) {
			HttpResponse response = HttpClientHelper.execute(context, httpget);
			if (response != null) {
				statusCode = response.getStatusLine().getStatusCode();
				// A null outBuffer is allowed, in which case only the status code is fetched.
				if (outBuffer != null) {
					byte[] bytes = HttpClientHelper.readBytes(response);
					if (bytes != null) {
						outBuffer.append(bytes, 0, bytes.length);
					}
				}
			}
		}

		// Also runs when httpget is null; abort then simply returns false.
		HttpClientHelper.abort(httpget);

		return statusCode;
	}

	/**
	 * 获取资源数据的字符.
	 * 
	 * @param context android上下文, android系统NetworkInfo类型方法需要.
	 * @param url 资源地址.
	 * @param requestBody 请求体.
	 * @return 返回响应字符串.
	 */
	public static final String postForm(Context context, String url, String requestBody) {
		// Stays null when the URL is invalid, the body is empty, or execution fails.
		String result = null;
		HttpPost httpRequest = HttpClientHelper.createPost(url, requestBody);
		if (httpRequest != null) {
			HttpResponse httpResponse = HttpClientHelper.execute(context, httpRequest);
			if (httpResponse != null)
				result = HttpClientHelper.responseToString(httpResponse);
		}
		HttpClientHelper.abort(httpRequest);
		return result;
	}

}
