package com.drameria.xiaohua24h.cache;

import com.drameria.xiaohua24h.data.ApiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Form POST helper for paths relative to the API base URL, with 25-second connect and read
 * timeouts.
 */
public final class HttpHelper {
	private static int connectTimeout = 25000;
	private static int socketTimeout = 25000;

	/**
	 * Joins all lines without their line breaks, using the default charset. The stream is always
	 * closed, and a read error returns whatever was read before it.
	 */
	private static String readStream(InputStream paramInputStream) {
		InputStream localInputStream = paramInputStream;
		BufferedReader localBufferedReader = new BufferedReader(
				new InputStreamReader(localInputStream));
		StringBuilder localStringBuilder = new StringBuilder();
		try {
			while (true) {
				String str = localBufferedReader.readLine();
				if (str == null)
					break;
				localStringBuilder.append(str);
			}
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		} finally {
			try {
				paramInputStream.close();
			} catch (Exception localException5) {
				localException5.printStackTrace();
			}
		}
		String result = localStringBuilder.toString();
		return result;
	}
	
	/**
	 * Appends the four fixed app fields to the caller's list, so a reused list grows on every
	 * call.
	 */
	public static String post(String requestUrl, List paramList) throws Exception
	{
		if (paramList == null) {
			paramList = new ArrayList();
		}
		paramList.add(new BasicNameValuePair("app_name", "24小时笑话"));
    	paramList.add(new BasicNameValuePair("package_name", "com.drameria.xiaohua24h"));
    	paramList.add(new BasicNameValuePair("app_version", "v1.0.1"));
    	paramList.add(new BasicNameValuePair("client_type", "1"));

		BasicHttpParams localBasicHttpParams = new BasicHttpParams();
		HttpConnectionParams
				.setConnectionTimeout(localBasicHttpParams, connectTimeout);
		HttpConnectionParams
				.setSoTimeout(localBasicHttpParams, socketTimeout);
			
		// A new client is built per call, so connections are not reused across requests.
		DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient(
				localBasicHttpParams);

		
		Logger2.logInfo("REQUEST URL:" + ApiConfig.getBaseUrl() + requestUrl);
		HttpPost localHttpPost = new HttpPost(ApiConfig.getBaseUrl() + requestUrl);
		HttpResponse localHttpResponse = null;
		StringBuilder localStringBuilder = null;
		
		try {
			localHttpPost.setEntity(new UrlEncodedFormEntity(paramList, "utf-8"));
			localHttpResponse = localDefaultHttpClient.execute(localHttpPost);
			Logger2.logInfo("状态：" + localHttpResponse.getStatusLine().getStatusCode());
			
			// Any status other than 200 throws. A 200 whose body fails to read returns an empty
			// string.
			if (localHttpResponse.getStatusLine().getStatusCode() == 200) {
				try {
					InputStream localInputStream = localHttpResponse.getEntity().getContent();
					localStringBuilder = new StringBuilder();
					//将读取到的数据写入结果
					localStringBuilder.append(readStream(localInputStream));
				} catch (Exception localException2) {
					localException2.printStackTrace();
				}
				
			} else {
				throw new Exception("请求失败，请重试");
			}
		} catch (IllegalStateException localIllegalStateException) {
			localIllegalStateException.printStackTrace();
			throw new Exception("请求失败，请重试！");
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
			throw new Exception("请求失败，请重试！");
		}
		String result = localStringBuilder == null ? "" : localStringBuilder.toString();
		return result;
		
	
	}
}
