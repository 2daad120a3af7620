package com.drameria.xiaohua24h.cache;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 读取url网页内容
 */
public final class TextFetcher {
	// 默认存放路径
	private String storageDir = "";

	private URL url = null;
	// 工具类
	private FileUtils fileUtils = null;

	public TextFetcher() {
		storageDir = Environment.getExternalStorageDirectory() + "/";
		fileUtils = new FileUtils();
	}

	/**
	 * 根据URL得到输入流
	 * 
	 * @param urlStr
	 * @return
	 */
	private InputStream openStream(String urlStr) {
		// Returns null on any failure; exceptions are only logged.
		InputStream is=null;
		try {
			url = new URL(urlStr);			
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			is = con.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * 读取网页内容
	 * 
	 * @param urlStr
	 *            被读取内容的链接地址
	 * @return
	 */
	public final String fetchText(String urlStr) {
		StringBuffer sb = new StringBuffer();
		String line = "";
		BufferedReader buffer = null;
		try {
			// A null stream makes the reader constructor throw, and the catch below then returns
			// an empty string, as it does for a read that fails midway.
			buffer = new BufferedReader(new InputStreamReader(openStream(urlStr),"utf-8"));
			while ((line = buffer.readLine()) != null) {
				// Line breaks are dropped, so lines are joined with no separator.
				sb.append(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
			sb.setLength(0);
		}
		return sb.toString();
	}
}
