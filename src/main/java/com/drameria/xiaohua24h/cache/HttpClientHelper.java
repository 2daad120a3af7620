/*
 * Sends form-encoded POST requests to a path under ApiConfig's base URL and returns the response
 * body as one string. postRequest adds four fixed client fields to the caller's list, builds a new
 * client with 25 second timeouts for every call, checks for status 200 and reads the body through
 * readStream. Request and status failures come out as an Exception with a fixed message, while
 * failures reading the body give back an empty string.
 */
package com.drameria.xiaohua24h.cache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.drameria.xiaohua24h.data.ApiConfig;

/**
 * 接口请求实用类
 *
 */
public final class HttpClientHelper {
    /**
     * Milliseconds: 25000 is 25 seconds to connect, and the same again as the longest wait for
     * data on the socket.
     */
    private static int connectTimeout = 25000;
    private static int socketTimeout = 25000;

    private HttpClientHelper() {
    }

    public static HttpClientHelper getInstance() {
        return new HttpClientHelper();
    }

    /**
     * Joins the lines without their line breaks and always closes the stream. A read error returns
     * an empty string, not the part read so far.
     */
    private static String readStream(InputStream is) {
        // InputStreamReader with no charset uses the platform default, so the body is not decoded
        // by any charset the server declares.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is), 8192);
        StringBuilder jsonBuilder = new StringBuilder();
        String inputLine;
        try {
            while ((inputLine = bufferedReader.readLine()) != null) {
                jsonBuilder.append(inputLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
            jsonBuilder.setLength(0);
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonBuilder.toString();
    }

    public static String postRequest(String apiUrl, List<NameValuePair> parameters)
            throws Exception {
        if (parameters == null) {
            parameters = new ArrayList<NameValuePair>();
        }
        // These go into the caller's own list, so reusing that list for a second call sends each
        // pair twice.
        parameters.add(new BasicNameValuePair("app_name", "24小时笑话"));
        parameters.add(new BasicNameValuePair("package_name", "com.drameria.xiaohua24h"));
        parameters.add(new BasicNameValuePair("app_version", "v1.0.1"));
        parameters.add(new BasicNameValuePair("client_type", "1"));
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, connectTimeout);
        HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
        HttpClient client = new DefaultHttpClient(httpParameters);
        Logger2.logInfo("REQUEST URL:" + ApiConfig.getBaseUrl() + apiUrl);
        HttpPost httppost = new HttpPost(ApiConfig.getBaseUrl() + apiUrl);
        StringBuilder response = null;
        try {
            httppost.setEntity(new UrlEncodedFormEntity(parameters, "utf-8"));
            HttpResponse httpResponse = client.execute(httppost);
            // Any status except 200, such as 204 or 500, throws; this Exception is not caught by
            // the handlers below and keeps its own message.
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                throw new Exception("请求失败，请重试");
            }
            // A failure while getting or reading the entity is printed and swallowed, leaving
            // response null, so the caller gets an empty string rather than an exception.
            try {
                InputStream content = httpResponse.getEntity().getContent();
                response = new StringBuilder();
                response.append(readStream(content));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new Exception("请求失败，请重试！");
        } catch (IOException e) {
            e.printStackTrace();
            throw new Exception("请求失败，请重试！");
        }
        return response == null ? "" : response.toString();
    }
}
