/*
 * Sends form-encoded POSTs to ApiConfig.getBaseUrl() plus a relative path and returns the response
 * body as a string. Each call builds a new client with 25-second connect and read timeouts and
 * appends fixed app identity fields to the parameters. Non-200 statuses, IllegalStateException and
 * IOException are all turned into an Exception carrying a retry message.
 */
package com.drameria.xiaohua24h.cache;

import com.drameria.xiaohua24h.data.ApiConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpHelper {
	private static int connectTimeout = 25000;
	private static int socketTimeout = 25000;

	private static String readStream(InputStream is) {
		// Lines are joined without separators, so a two-line body "a" and "b" comes back as "ab";
		// after a read error, the text read so far is kept.
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(is));
		StringBuilder builder = new StringBuilder();
		try {
			while (true) {
				String line = bufferedReader.readLine();
				if (line == null)
					break;
				builder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return builder.toString();
	}
	
	public static String post(String requestUrl, List paramList) throws Exception
	{
		// The four pairs are added to the caller's own list, so a list reused across calls gets
		// them added again each time.
		if (paramList == null) {
			paramList = new ArrayList();
		}
		paramList.add(new BasicNameValuePair("app_name", "24小时笑话"));
    	paramList.add(new BasicNameValuePair("package_name", "com.drameria.xiaohua24h"));
    	paramList.add(new BasicNameValuePair("app_version", "v1.0.1"));
    	paramList.add(new BasicNameValuePair("client_type", "1"));

		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams
				.setConnectionTimeout(httpParams, connectTimeout);
		HttpConnectionParams
				.setSoTimeout(httpParams, socketTimeout);
			
		DefaultHttpClient client = new DefaultHttpClient(
				httpParams);

		
		Logger2.logInfo("REQUEST URL:" + ApiConfig.getBaseUrl() + requestUrl);
		HttpPost httpPost = new HttpPost(ApiConfig.getBaseUrl() + requestUrl);
		HttpResponse response = null;
		StringBuilder builder = null;
		
		try {
			// Parameters are encoded as UTF-8, so the non-ASCII app name is sent intact.
			httpPost.setEntity(new UrlEncodedFormEntity(paramList, "utf-8"));
			response = client.execute(httpPost);
			Logger2.logInfo("状态：" + response.getStatusLine().getStatusCode());
			
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				try {
					InputStream content = response.getEntity().getContent();
					builder = new StringBuilder();
					//将读取到的数据写入结果
					builder.append(readStream(content));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else {
				throw new Exception("请求失败，请重试");
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			throw new Exception("请求失败，请重试！");
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("请求失败，请重试！");
		}
		// An empty string means the status was 200 but getting the body stream failed.
		return builder == null ? "" : builder.toString();
		
	
	}
}
