/*
 * Queries the weather of one city: it posts the city to the relative path weather through
 * HttpClientHelper, parses the XML answer with a DOM parser that has external general entities
 * disabled, and maps the first weather element and its day elements onto one CategoryInfo with a
 * list of ItemListInfo.
 */
package com.drameria.xiaohua24h.service;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.model.CategoryInfo;
import com.drameria.xiaohua24h.model.ItemListInfo;

/**
 * 天气查询: posts the city to the content server's weather path and builds a CategoryInfo: indexTips =
 * index tips, detail = detail text, days = one ItemListInfo per day, whose
 * icons are the two icon codes.
 */
public final class WeatherService {

	/**
	 * Returns null for a city the server does not know; a network or parse error throws.
	 */
	public static CategoryInfo queryWeather(String city) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("city", city));
		String rs = HttpClientHelper.postRequest("weather", params);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		Element root = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(rs))).getDocumentElement();
		NodeList weathers = root.getElementsByTagName("weather");
		// No weather element means the server has no data for the city, and the caller gets null
		// rather than an empty CategoryInfo.
		if (weathers.getLength() == 0) {
			return null;
		}
		// Only the first weather element is read; any further ones are ignored.
		Element weather = (Element) weathers.item(0);
		CategoryInfo info = new CategoryInfo();
		info.setCity(weather.getAttribute("city"));
		info.setIndexTips(text(weather, "index"));
		info.setDetail(text(weather, "detail"));
		List days = new ArrayList();
		NodeList nodes = weather.getElementsByTagName("day");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element day = (Element) nodes.item(i);
			ItemListInfo item = new ItemListInfo();
			List icons = new ArrayList();
			// An icon element that is missing or not a number makes Integer.valueOf throw, so one
			// bad day fails the whole query.
			icons.add(Integer.valueOf(text(day, "icon1")));
			icons.add(Integer.valueOf(text(day, "icon2")));
			item.setIcons(icons);
			item.setTitle(text(day, "title"));
			// The tip comes from the author element and the date from the subtitle element.
			item.setTip(text(day, "author"));
			item.setDate(text(day, "subtitle"));
			item.setSummary(text(day, "summary"));
			days.add(item);
		}
		info.setDays(days);
		return info;
	}

	private static String text(Element parent, String tag) {
		NodeList nodes = parent.getElementsByTagName(tag);
		// getElementsByTagName searches all descendants, so a nested element of the same tag also
		// matches; the first match wins, and a missing tag yields an empty string.
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
	}
}
