/*
 * Turns an XML document into one ItemInfo for each app element anywhere in it, copying the text of
 * its name, jianjie, icon_path and url children. The XML is read with a DOM builder that has
 * external entities and external DTD loading switched off where the parser allows. Errors are
 * printed and the list built so far is returned, so bad input gives an empty or partial list.
 */
package com.drameria.xiaohua24h.parser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.drameria.xiaohua24h.model.ItemInfo;

public final class AppListParser {
	/**
	 * Each feature is switched off in its own try, so a parser that rejects one name still has the
	 * others turned off.
	 */
	private static void disableExternalEntities(DocumentBuilderFactory factory) {
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd"};
		for (String feature : features) {
			try {
				factory.setFeature(feature, false);
			} catch (ParserConfigurationException e) {
				// feature not supported by this parser
			}
		}
	}

	public static List parseApps(String xml) {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		disableExternalEntities(dbf);
		List result = new ArrayList();
		try {
			DocumentBuilder builder = dbf.newDocumentBuilder();
			InputSource is = new InputSource(new StringReader(xml));
			Document doc = builder.parse(is);
			NodeList childList = doc.getElementsByTagName("app");
			if (childList != null) {
				for (int i = 0; i < childList.getLength(); i++) {
					Node item = childList.item(i);
					NodeList nodes = item.getChildNodes();
					ItemInfo info = new ItemInfo();
					if (nodes != null) {
						for (int j = 0; j < nodes.getLength(); j++) {
							Node childNode = nodes.item(j);
							if (childNode.getNodeName().equals("name")) {
								// An empty name, jianjie, icon_path or url element has no first
								// child. The exception this raises ends the whole parse, which
								// drops this app and every app after it.
								info.setName(childNode.getFirstChild().getNodeValue());
							}
							// jianjie goes to description, and the url element goes to url.
							if (childNode.getNodeName().equals("jianjie")) {
								info.setDescription(childNode.getFirstChild().getNodeValue());
							}
							if (childNode.getNodeName().equals("icon_path")) {
								info.setIcon(childNode.getFirstChild().getNodeValue());
							}
							if (childNode.getNodeName().equals("url")) {
								info.setUrl(childNode.getFirstChild().getNodeValue());
							}
						}
					}
					// Apps with none of the four children are still added, with every field left
					// unset.
					result.add(info);
				}
			}
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (SAXException se) {
			se.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
