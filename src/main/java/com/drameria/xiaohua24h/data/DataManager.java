/*
 * Fetches raw XML strings from the server for topics, activities and article lists, and keeps some
 * of them as files under a hidden .xiaohua24h folder on external storage. Storage state and paths
 * are static, set once in the static initializer, and can be changed later by setStorageRoot or
 * markStorageAvailable. Topic, activity and recommended-article requests read a cached file unless
 * a NetConfig flag forces a download or a checked cache file is missing. Each falls back to the
 * other source when one is empty or fails, and topics finally fall back to a bundled asset; all
 * other requests go only to the network.
 */
package com.drameria.xiaohua24h.data;

import android.content.Context;
import android.os.Environment;

import com.drameria.xiaohua24h.cache.ChannelConfig;
import com.drameria.xiaohua24h.cache.FileUtils;
import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.cache.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 数据管理.
 * 
 */
public final class DataManager {

	/**
	 * Set from the media state at class load and later only by markStorageAvailable, which can set
	 * it to true but not to false.
	 */
	private static boolean storageAvailable = false;
	private static String storageRoot = "";
	/**
	 * Ends with a file separator so that file names are appended directly; it stays empty when
	 * storage was not mounted at load.
	 */
	private static String cacheDir = "";
	private static String databasePath = "";
	private static FileUtils fileStore = null; 
	
	static {
		// Paths and folders are created only when external storage is mounted; otherwise cacheDir
		// stays empty and cache paths reduce to bare names such as topic.xml.
		storageAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (storageAvailable) { 
			storageRoot = Environment.getExternalStorageDirectory() + "/";
			cacheDir = storageRoot + ".xiaohua24h" + File.separator;
	        File dir = new File(storageRoot + ".xiaohua24h");
	        // mkdir creates a single level, so the parent folder must exist before icon is made.
	        if(!dir.exists()) dir.mkdir(); 
	        File iconDir = new File(cacheDir + "icon" + File.separator);
	        if(!iconDir.exists()) iconDir.mkdir();
		} 
		DataManager.fileStore = new FileUtils();
	}

	
	/**
	 * 获取主题数据：先用 topic.xml 缓存或服务器数据，都没有时读取内置的默认主题.
	 * @param context
	 * @return
	 */
	public static String getTopicString(Context context) {
		List params = buildBaseParams(context);
		params.add(new BasicNameValuePair("request_op", "4"));//主题
		boolean downloadTopic = true;
		// Unless a download is forced, the server is asked only when topic.xml does not exist yet.
		if (!NetConfig.isTopicFetchForced()) {
			downloadTopic = !FileUtils.fileExists(cacheDir + "topic.xml");
		} 
		String rs = ""; 
		if (downloadTopic) {
			if (NetworkUtil.isNetworkAvailable(context)) {
				try {
					rs = HttpClientHelper.getInstance().postRequest(NetConfig.getTopicUrl(), params);
		            if (rs != null && !rs.trim().equals("")) {
		                 FileUtils.writeText(rs, cacheDir + "topic.xml");
		            } 
		        } catch (Exception ex) {
		            ex.printStackTrace();
		            // After a failed download, the older cached copy, if any, is used instead.
		            rs = FileUtils.readText(cacheDir + "topic.xml");
		        }
			} else {
				// Being offline in this branch leaves rs empty, so the bundled asset is used
				// below.
				Logger2.appendLog("DataManager   getTopicString()=============>网络不可用");
			}
		} else {
			rs = FileUtils.readText(cacheDir + "topic.xml");
			// A cache file that exists but is empty triggers a download, which is then written
			// back to topic.xml.
			if (rs == null || rs.trim().equals("")) {
				if (NetworkUtil.isNetworkAvailable(context)) {
					try {
						rs = HttpClientHelper.getInstance().postRequest(NetConfig.getTopicUrl(), params);
			            if (rs != null && !rs.trim().equals("")) {
			                 FileUtils.writeText(rs, cacheDir + "topic.xml");
			            }
					} catch (Exception ex) {
			            ex.printStackTrace();
			        }
				} else {
					Logger2.appendLog("DataManager   getTopicString()=============>网络不可用");
				}
			} 
		} 
		// Reached when every source gave null or a blank string: offline, a failed request, a
		// blank reply or a blank file.
		if (rs == null || rs.trim().equals("") ) {
			// 读取内置的默认主题
			InputStream stream = null;
	        try { 
	        	stream = context.getAssets().open("defaultTopicXml.xml");
	        	// Decoded as a stream, so a character split across two reads stays whole.
	        	InputStreamReader reader = new InputStreamReader(stream, "utf-8");
    			char[] buffer = new char[512];
    			int size = -1; 
		        while ((size = reader.read(buffer)) != -1) {
		            // The asset is read in 512-char chunks until EOF. On an IOException, rs keeps
		            // whatever was appended before it.
		            rs += new String(buffer, 0, size);
		        } 
	        } catch(IOException ex) { 
		    	ex.printStackTrace();
		    } finally {
		        try {
		        	if (stream != null) stream.close();
		        } catch (IOException ex) {
		            ex.printStackTrace(); 
		        } 
		    }  
		}
		// Can still be empty if the asset could not be opened.
		return rs;
	}
	
	/**
	 * 请求文章列表数据，推荐主题（type为1）使用 tuijian.xml 缓存.
	 * @param key  当前页  
	 * @param topic  主题
	 * @param type  主题类型
	 * @param order 排序字段
	 * @param opt 请求方式
	 * @return 返回服务器数据
	 */
	public static String getDataString(Context context, String key, String topic, String type, String order, String opt) {
		String rs = "";
		List params = buildBaseParams(context);
		params.add(new BasicNameValuePair("request_op", opt));
		params.add(new BasicNameValuePair("topic_uuid", topic));
		params.add(new BasicNameValuePair("topic_type", type));
		params.add(new BasicNameValuePair("page_size", "" + ChannelConfig.limit));
		params.add(new BasicNameValuePair("page_num", key));
		params.add(new BasicNameValuePair("data_orderby", order));
		Logger2.logInfo("topic_uuid======"+topic);
		// Only topic type "1" uses the tuijian.xml cache, and that path sends its request without
		// checking the network first.
		if (type.equals("1")) {		 
			boolean fetch = true;
			if (!NetConfig.isRecommendFetchForced()) {
				fetch = !FileUtils.fileExists(cacheDir + "tuijian.xml");
			} 
			if (fetch) {
				try {
					rs = HttpClientHelper.getInstance().postRequest(NetConfig.getArticleUrl(), params);
					if (rs != null && !rs.trim().equals("")) {
						FileUtils.writeText(rs, cacheDir + "tuijian.xml");
					} 
				} catch (Exception ex) {
					ex.printStackTrace();
					rs = FileUtils.readText(cacheDir + "tuijian.xml");
				}
			} else {
				rs = FileUtils.readText(cacheDir + "tuijian.xml");
				if (rs == null || rs.trim().equals("")) {
					try {
						rs = HttpClientHelper.getInstance().postRequest(NetConfig.getArticleUrl(), params);
						if (rs != null && !rs.trim().equals("")) {
							FileUtils.writeText(rs, cacheDir + "tuijian.xml");
						} 
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} 
			}
        } else {
        	// Other types never touch the cache: the result is null when the request fails and an
        	// empty string when offline.
        	if (NetworkUtil.isNetworkAvailable(context)) {
        		try { 
        			rs = HttpClientHelper.getInstance().postRequest(NetConfig.getArticleUrl(), params);
        		} catch (Exception ex) { 
        			ex.printStackTrace();
        			rs = null;
        		}
        	} else { 
        		Logger2.appendLog("DataManager   getDataString()=============>网络不可用");
        	}
        } 
		return rs;
	}

	public static String getDataStringByKeyword(Context context, String key, String keywords) {
		String rs = "";
		if (NetworkUtil.isNetworkAvailable(context)) {
			List params = buildBaseParams(context);
			params.add(new BasicNameValuePair("request_op", "9"));//搜索采集
			params.add(new BasicNameValuePair("page_size", "" + ChannelConfig.limit));
			params.add(new BasicNameValuePair("page_num", key));
			params.add(new BasicNameValuePair("keywords", keywords));
			try {
				rs = HttpClientHelper.getInstance().postRequest(NetConfig.getArticleUrl(), params);
			} catch (Exception ex) {
				// As with getDataString, null means the request failed and "" means offline.
				rs = null;
				ex.printStackTrace();
			} 
		} else { 
			Logger2.appendLog("DataManager   getDataStringByKeyword()=============>网络不可用");
		} 
		return rs;
	}

	public static String getDataStringByForm(Context context, String url, List params) {
		String rs = "";
		if (NetworkUtil.isNetworkAvailable(context)) { 
			try {
				rs = HttpClientHelper.getInstance().postRequest(url, params);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			Logger2.appendLog("DataManager   getDataStringByForm()=============>网络不可用");
		}
		// Logs the whole reply, or an empty string when offline or after a failure.
		Logger2.appendLog("rs:" + rs);
		return rs;
	}
	
	/**
	 * Moves the cache folder and creates its directories, but does not change storageAvailable,
	 * which markStorageAvailable sets separately.
	 */
	public static void setStorageRoot(String root) {
		storageRoot = root;
		cacheDir = storageRoot + ".xiaohua24h" + File.separator;;
        File dir = new File(storageRoot + ".xiaohua24h");
        if(!dir.exists()) {
        	dir.mkdir();
        }
        File iconDir = new File(cacheDir + "icon" + File.separator);
        if(!iconDir.exists()) {
        	iconDir.mkdir();
        }
	}
	
	public static boolean isStorageAvailable() {
		return storageAvailable;
	}

	public static String getStorageRoot() {
		return storageRoot;
	}

	/**
	 * Returns a new mutable list on each call, starting with the publish_channel pair, so callers
	 * can append their own request fields.
	 */
	private static List buildBaseParams(Context context) {
		String publishChannel = ChannelConfig.getChannel(context);
		List params = new ArrayList();
        params.add(new BasicNameValuePair("publish_channel", publishChannel));  // 渠道号
        return params;
	}
	
	public static String getCacheDir() {
		return cacheDir;
	}
	
	/**
	 * The same folder that the static initializer and setStorageRoot create.
	 */
	public static String getIconDir() {
		return cacheDir + "icon" + File.separator;
	}
	
	public static void markStorageAvailable() {
		storageAvailable = true;
	}
	
	public static String getActivityString() {
		// Unless a download is forced, the decision depends on whether topic.xml exists, while the
		// reply is stored in and read from activity.xml.
		boolean downloadActivity = true;
		if (!NetConfig.isActivityFetchForced()) {
			downloadActivity = !FileUtils.fileExists(cacheDir + "topic.xml");
		} 
		List params = null;
		String rs = "";
		if (downloadActivity) {
			// Activity requests carry only request_op and no channel pair.
			params = new ArrayList();
			params.add(new BasicNameValuePair("request_op", "4"));
			try {
				rs = HttpClientHelper.getInstance().postRequest(NetConfig.getActivityUrl(), params);
                if (rs != null && !rs.trim().equals("")) {
                    FileUtils.writeText(rs, cacheDir + "activity.xml");
                }
            } catch (Exception ex) {
	            ex.printStackTrace();
	            // A failed download falls back to the cached activity.xml; an empty cache file
	            // instead triggers a fresh request.
	            rs = FileUtils.readText(cacheDir + "activity.xml");
	        }
		} else {
			rs = FileUtils.readText(cacheDir + "activity.xml");
			if (rs == null || rs.trim().equals("")) {
				params = new ArrayList();
				params.add(new BasicNameValuePair("request_op", "4"));
				try {
					rs = HttpClientHelper.getInstance().postRequest(NetConfig.getActivityUrl(), params);
					if (rs != null && !rs.trim().equals("")) {
						FileUtils.writeText(rs, cacheDir + "activity.xml");
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} 
		}
		return rs;
	}
	
	public static String getDatabasePath() {
		return cacheDir + "/" + "xiaohua24h.db";
	}
	

}
