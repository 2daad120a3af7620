/*
 * Builds one DetailInfo for each data element below the root: dataUuid comes from the id
 * attribute, source from laiyuan and content from the element's first child. Each element is read
 * in its own try block, so an element that fails is printed and skipped while the rest are still
 * read. A ParserConfigurationException, SAXException or IOException is printed and an empty list
 * is returned.
 */
package com.drameria.xiaohua24h.parser;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.drameria.xiaohua24h.model.DetailInfo;

public final class IdSourceParser {
	private String id;
	private String content;
	private String source;
	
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

	/**
	 * The argument is the XML text itself.
	 */
	public List parseData(String xml) {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		disableExternalEntities(dbf);
		List result = new ArrayList();
		try {
			DocumentBuilder builder = dbf.newDocumentBuilder();
			InputSource is = new InputSource(new StringReader(xml));
			Document doc = builder.parse(is);
			Element root = doc.getDocumentElement();
			NodeList nodes = root.getElementsByTagName("data");
			if (nodes == null) {
				return result;
			}
			for (int i = 0; i < nodes.getLength(); i++) {
					Node resultNode = nodes.item(i);
					try {
						// A missing id or laiyuan attribute, or a data element with no children,
						// throws here and skips only that element.
						id = resultNode.getAttributes().getNamedItem("id").getNodeValue();
						source = resultNode.getAttributes().getNamedItem("laiyuan").getNodeValue();
						// Only the first child is read. <data id="1" laiyuan="s">ab<b/>cd</data>
						// gives content "ab", and if the first child is an element the content is
						// null.
						content = resultNode.getFirstChild().getNodeValue();
						
						DetailInfo detail = new DetailInfo();
						// For <data id="7" laiyuan="s">abc</data> this gives dataUuid "7",
						// content "abc" and source "s".
						detail.setDataUuid(id);
						detail.setContent(content);
						detail.setSource(source);
						result.add(detail);
						// The fields are cleared only after a successful add. Every one of them is
						// reassigned before it is used again, so a failed element passes nothing
						// on to the next.
						content = "";
						id = "";
						source = "";
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (SAXException se) {
			se.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
