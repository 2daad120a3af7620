/*
 * Parses an XML string into a map from each count element's topic_uuid attribute to its trimmed
 * integer text, using a DOM parser with external general entities turned off.
 */
package com.drameria.xiaohua24h.parser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 解析栏目文章条数: <root><count topic_uuid="1">12</count>...</root>
 */
public final class CountParser {

	/**
	 * Returns topic_uuid to Integer count. A count that is not a number is skipped; bad XML throws.
	 */
	public static Map parseCounts(String xml) throws Exception {
		Map result = new HashMap();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// setFeature throws ParserConfigurationException if the parser does not support this
		// feature, so the method fails before parsing.
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		Element root = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		// getElementsByTagName searches all descendants, so count elements nested at any depth are
		// read.
		NodeList nodes = root.getElementsByTagName("count");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element node = (Element) nodes.item(i);
			try {
				// A repeated topic_uuid keeps the last value, e.g. counts 3 then 5 for topic 1
				// leave 1 -> 5.
				result.put(node.getAttribute("topic_uuid"), Integer.valueOf(node.getTextContent().trim()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
