/*
 * Reads a reply whose result element carries status and jifen attributes and a text body, and
 * turns it into a LinkInfo. Two routes fill the same status, points, text and result fields:
 * parseResult walks a DOM tree, and the SAX callbacks do the same when a SAX parser drives this
 * handler. When there are several result elements, the last one read without error is kept. When
 * there are none, the result stays null, or holds whatever an earlier use of this instance left.
 */
package com.drameria.xiaohua24h.parser;

import java.io.IOException;
import java.io.StringReader;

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

import com.drameria.xiaohua24h.model.LinkInfo;

/**
 *
 * 解析返回的数据
 */
public final class ResultParser extends DefaultHandler {
    private String status;
    private String points;
    private String text;
    private String currentTag = "";
    /**
     * This stays null until a result element has been read, and it is not cleared between calls.
     */
    private LinkInfo result = null;

    public static ResultParser create() {
        return new ResultParser();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Text is taken only while the current tag is result, and endElement clears the tag at
        // every closing tag.
        if(this.currentTag.equals("result")) {
            this.text = new String(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // LinkInfo carries the text in message, status in status and jifen in points.
        if(localName.equals("result")) {
            // A new LinkInfo is made at each closing result tag, so the last result in the stream
            // is the one kept.
            this.result = new LinkInfo();
            this.result.setMessage(this.text);
            this.result.setStatus(this.status);
            this.result.setPoints(this.points);
        }
        this.currentTag = "";
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        this.currentTag = localName;
        // The attributes are read here because endElement does not receive them. A missing
        // attribute gives null.
        if(this.currentTag.equals("result")) {
            this.status = attributes.getValue("status");
            this.points = attributes.getValue("jifen");
        }
    }

    /**
     * Switches the features off one at a time, so one that this parser rejects does not stop the
     * others.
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

    /**
     * The argument is the XML text, not a location. Parse errors are printed and the current
     * result field is returned.
     */
    public LinkInfo parseResult(String url) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        disableExternalEntities(dbf);
        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(url));
            Document doc = builder.parse(is);
            Element root = doc.getDocumentElement();
            NodeList dataList = root.getElementsByTagName("result");
            if (dataList != null) {
                for (int i = 0; i < dataList.getLength(); i++) {
                    try {
                        Node resultNode = dataList.item(i);
                        // A missing status or jifen attribute, or an empty result element, throws
                        // here. That element is then skipped, and any LinkInfo built earlier is
                        // kept.
                        status = resultNode.getAttributes().getNamedItem("status").getNodeValue();
                        points = resultNode.getAttributes().getNamedItem("jifen").getNodeValue();
                        if (resultNode.getNodeName().equals("result")) {
                            // Only the first child is read, so if the first child is an element
                            // the message becomes null.
                            text = resultNode.getFirstChild().getNodeValue();
                        }

                        result = new LinkInfo();
                        result.setMessage(text);
                        result.setStatus(status);
                        result.setPoints(points);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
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
