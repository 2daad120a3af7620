package com.drameria.xiaohua24h.parser;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.drameria.xiaohua24h.model.ArticleInfo;

/**
 *
 * 解析活动信息返回的数据
 */
public final class ActivityParser extends DefaultHandler {
	/**
	 * Filled only by the SAX callbacks; parseActivities builds and returns its own list.
	 */
	List items = new ArrayList();
	private String date;
	private String name;
	private String description;
	private String buttonText;
	private String iconPath;
	private Integer points;
	private String activityUuid;
	private String currentTag;
	// The text since the last start tag; the parser may hand one element's text over in pieces.
	private final StringBuilder buffer = new StringBuilder();

	public static ActivityParser create() {
		return new ActivityParser();
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		buffer.append(ch, start, length);
		// Each call sets the field for the current tag to the element's text so far; endElement
		// clears currentTag, so text after a closing tag is not stored.
		if(this.currentTag.equals("activity_date")) {
			this.date = buffer.toString();
		}

		if(this.currentTag.equals("name")) {
			this.name = buffer.toString();
		}

		if(this.currentTag.equals("jianjie")) {
			this.description = buffer.toString();
		}

		if(this.currentTag.equals("btn_text")) {
			this.buttonText = buffer.toString();
		}

		if(this.currentTag.equals("icon_path")) {
			this.iconPath = buffer.toString();
		}
		if(this.currentTag.equals("jifen")) {
			String text = buffer.toString();
			// In this SAX path a blank jifen defaults to 200 points; non-numeric text throws
			// NumberFormatException out of the handler.
			if(text.trim().equals(""))
				points = 200;
			else
				points = new Integer(text);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if(localName.equals("activity")) {
			// ArticleInfo setters carry activity fields: the date goes in imageUrl, the uuid in
			// title, the button text in category, the icon path in date, the name in author and
			// the points in pageCount.
			ArticleInfo item = new ArticleInfo();
			item.setImageUrl(date);
			item.setTitle(activityUuid);
			item.setCategory(buttonText);
			item.setDate(iconPath);
			try {
				// URLDecoder turns both "+" and "%20" into a space, so "a+b%20c" becomes "a b c".
				item.setSummary(description == null ? null : URLDecoder.decode(description, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			item.setPageCount(points);
			item.setAuthor(name);
			items.add(item);
		}
		this.currentTag = "";
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		this.currentTag = localName;
		buffer.setLength(0);
		if (this.currentTag.equals("activity")) {
			// A child missing from this activity keeps nothing of the one before.
			date = name = description = buttonText = iconPath = null;
			points = 200;
			activityUuid = attributes.getValue("activity_uuid");
		}
	}


	/**
	 * Turns off external entities and external DTD loading; a feature the parser rejects is
	 * skipped so the factory still builds.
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

	public List parseActivities(String xml) {
		List list = new ArrayList();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		disableExternalEntities(factory);

		try {
		DocumentBuilder builder = factory.newDocumentBuilder();
		InputSource is = new InputSource(new StringReader(xml));
		Document doc = builder.parse(is);
		Element root = doc.getDocumentElement();
		NodeList activities = root.getElementsByTagName("activity");
		if(activities == null) {
			return list;
		}

		for(int i = 0; i < activities.getLength(); ++i) {
			Node activity = activities.item(i);
			// Fields start empty (points at 200) for each activity, so a child missing from one
			// keeps nothing of the previous activity. A missing activity_uuid attribute throws and
			// ends the whole parse with the items gathered so far.
			this.date = this.name = this.description = this.buttonText = this.iconPath = null;
			this.points = 200;
			this.activityUuid = activity.getAttributes().getNamedItem("activity_uuid").getNodeValue();
			NodeList childNodes = activity.getChildNodes();
			if(childNodes != null) {
				for(int j = 0; j < childNodes.getLength(); ++j) {
					try {
						Node child = childNodes.item(j);
						this.currentTag = child.getNodeName();
						// Whitespace text nodes and empty elements have no first child and are
						// skipped.
						if(child.getFirstChild() == null) {
							continue;
						}
						String value = child.getFirstChild().getNodeValue();
						if(this.currentTag.equals("activity_date")) {
							this.date = value;
						}

						if(this.currentTag.equals("name")) {
							this.name = value;
						}

						if(this.currentTag.equals("jianjie")) {
							this.description = value;
						}

						if(this.currentTag.equals("btn_text")) {
							this.buttonText = value;
						}

						if(this.currentTag.equals("icon_path")) {
							this.iconPath = value;
						}

						if(this.currentTag.equals("jifen")) {
							// As in the SAX path a blank jifen becomes 200; non-numeric text is
							// caught below and leaves the points as they were.
							if(value == null || value.trim().equals("")) {
								this.points = new Integer(200);
							} else {
								this.points = new Integer(value);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			ArticleInfo item = new ArticleInfo();
			item.setImageUrl(this.date);
			item.setTitle(this.activityUuid);
			item.setCategory(this.buttonText);
			item.setDate(this.iconPath);
			try {
				item.setSummary(this.description == null ? null : URLDecoder.decode(this.description, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			item.setPageCount(this.points);
			item.setAuthor(this.name);
			list.add(item);
		}
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		} catch (SAXException se) {
			se.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
