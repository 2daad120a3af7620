/*
 * Turns server or cache responses into model objects for the UI. Each method gets a raw string
 * from DataManager or HttpClientHelper, prints and swallows any exception, and hands a non-blank
 * result to the matching parser; a blank or failed response yields null. Article lists and search
 * results fall back to the local ArticleCache when storage is available. A successful article list
 * is also copied to the cache on a background PrefetchThread.
 */
package com.drameria.xiaohua24h.data;

import android.content.Context;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.cache.NetworkUtil;
import com.drameria.xiaohua24h.parser.ActivityParser;
import com.drameria.xiaohua24h.parser.CountParser;
import com.drameria.xiaohua24h.parser.DataParser;
import com.drameria.xiaohua24h.parser.IdSourceParser;
import com.drameria.xiaohua24h.parser.ResultParser;
import com.drameria.xiaohua24h.parser.TopicParser;
import com.drameria.xiaohua24h.model.LinkInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** 
 * 
 * <p>Title:数据函数工厂.    </p>
 */
public final class DataFactory {
	
	/**
	 * Posts params to url and parses the reply with ResultParser; a failed or blank reply returns
	 * null.
	 */
	public static LinkInfo postForResult(String url, List params) {
		String rs = "";
		try {
			rs = HttpClientHelper.getInstance().postRequest(url, params);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		LinkInfo result = null;
		if (rs != null && !rs.trim().equals("")) {
			result = ResultParser.create().parseResult(rs);
		} 
		return result;
	}

	/**
	 * Parses the activity string from DataManager, which may come from the activity.xml cache; the
	 * result is null when that string is blank.
	 */
	public static List fetchActivities() {
		String rs = "";
		try {
			rs = DataManager.getActivityString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		List activities = null;
		if (rs != null && !rs.trim().equals("")) {
			activities = ActivityParser.create().parseActivities(rs);
		}
		return activities;
	}
	
	public static List fetchTopicsFromXml(Context ctx) {
		String rs = "";
		try {
			rs = DataManager.getTopicString(ctx);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		List topics = null;
		// The reply is parsed by a SAX reader that feeds TopicParser, and topics stays null if
		// reading or parsing fails.
		if (rs != null && !rs.trim().equals("")) {
			TopicParser parser = new TopicParser();
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			try {
				XMLReader xr = spf.newSAXParser().getXMLReader();
				// 禁止解析外部实体
				try {
					xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException ignored) {
				}
				xr.setContentHandler(parser);
				xr.parse(new InputSource(new StringReader(rs)));
				topics = parser.getTopics();
			} catch (SAXException ex) {
				ex.printStackTrace();
			} catch (ParserConfigurationException ex) {
				ex.printStackTrace();
			} catch (IOException ex) { 
				ex.printStackTrace();
			}
		}
		return topics;
	}

	public static List fetchSearchResults(Context context, String key, String keywords) {
		String rs = "";
		try {
			// DataManager returns null after a failed request and an empty string when offline;
			// both cases skip parsing.
			rs = DataManager.getDataStringByKeyword(context, key, keywords);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		List dataList = null;
		if (rs != null && !rs.trim().equals("")) {
			DataParser dataParser = new DataParser();
			dataList = dataParser.parseData(rs);
		} 
		// The cached title search is used only when the network gave no parsed list, for example
		// when offline or after a failed request.
		if (dataList == null && DataManager.isStorageAvailable()) {
			dataList = (new ArticleCache()).searchByTitle(keywords, key);
		}
		return dataList;
	}

	/**
	 *
	 * 采集数据
	 * @param key  当前页
	 * @param topic  主题
	 * @param type  主题类型
	 * @param order 排序字段
	 * @param opt 请求方式
	 * @return 返回DetailInfo的集合
	 */
	public static List fetchArticleList(Context context, String key, String topic, String type, String order, String opt) {
		String rs = "";
		try {
			// For type "1" the string may come from the tuijian.xml cache rather than the network.
			rs = DataManager.getDataString(context, key, topic, type, order, opt);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		List dataList = null;
		if (rs != null && !rs.trim().equals("")) {
			DataParser dataParser = new DataParser();
			dataList = dataParser.parseData(rs);
		} 
		// The fresh list is returned at once while PrefetchThread stores a copy of it in the
		// background, so callers may append to the list meanwhile.
		if (DataManager.isStorageAvailable() && dataList != null) {
			try {
				(new PrefetchThread(context, new java.util.ArrayList(dataList))).start();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (DataManager.isStorageAvailable()) {
			// 没有取到网络数据时读取本地缓存
			dataList = (new ArticleCache()).queryByTopic(topic, key, order);
		}
		// With storage unavailable and no network data, the result is null.
		return dataList;
	}
	
	/**
	 * Same flow as fetchArticleList for an arbitrary form post, but with no cache fallback and no
	 * prefetch.
	 */
	public static List fetchArticlesByForm(Context context, String url, List params) {
		String rs = "";
		try {
			rs = DataManager.getDataStringByForm(context, url, params);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		List dataList = null;
		if (rs != null && !rs.trim().equals("")) {
			DataParser dataParser = new DataParser();
			dataList = dataParser.parseData(rs);
		} 
		return dataList;       
	}
	
	

	public static List fetchDownloadList(Context context, String url, List params) {
		String rs = "";
		List dataList = null;
		// When offline, null is returned without a request; a failed request is reset to an empty
		// string, so it also yields null.
		if (NetworkUtil.isNetworkAvailable(context)) { 
			try {
				rs = HttpClientHelper.getInstance().postRequest(url, params);
				} catch (Exception ex) {
				ex.printStackTrace();
				rs = "";
			}
			if (rs != null && !rs.trim().equals("")) {
				IdSourceParser isp = new IdSourceParser();
				dataList = isp.parseData(rs);
			}
		} else {
			Logger2.appendLog("DataFactory   getDownloadList()=============>网络不可用");
		}
		return dataList;
	}


	/**
	 * 
	 * @方法说明 获取列表条数
	 * @param 请求参数.
	 * @return 返回集合.
	 */
	public static Map fetchArticleCountByTopic(Context context, String url, List params) {
		// The parsed counts are returned from inside the try. Being offline, a blank reply or any
		// exception, including one from CountParser, all fall through to null.
		if (NetworkUtil.isNetworkAvailable(context)) { 
			String rs = "";
			try {
				rs = HttpClientHelper.getInstance().postRequest(url, params);
				if (rs != null && !rs.trim().equals("")) {
					return CountParser.parseCounts(rs);
				} 
			} catch (Exception ex) {
				ex.printStackTrace();
			}
				
		} else {
			Logger2.appendLog("DataFactory   getWenZhangCountByTopic()=============>网络不可用");
		}
		return null;
	}

	}
