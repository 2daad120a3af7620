/*
 * Reads comment data into ShareInfo objects by two routes that share the comments list and the
 * userName, content and createTime fields. parseComments walks a DOM tree and builds one ShareInfo
 * for each comments element from its user_name, content and create_time children. The SAX
 * callbacks do the same while a SAX parser drives this handler, with endElement adding the item
 * and URL-decoding its content. Both routes append to the same list, so a reused instance also
 * returns entries from earlier parses, while create() gives a fresh one.
 */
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

import com.drameria.xiaohua24h.model.ShareInfo;

/**
 *
 * 评论信息解析
 */
public final class CommentParser extends DefaultHandler {
    /**
     * parseComments returns this list itself rather than a copy, so callers see later additions.
     */
    List comments = new ArrayList();
    private String userName;
    private String content;
    private String createTime;
    /**
     * startElement sets this and endElement blanks it, so characters stores only text that sits
     * directly inside a tracked element.
     */
    private String currentTag;
    // The text since the last start tag; the parser may hand one element's text over in pieces.
    private final StringBuilder buffer = new StringBuilder();

    public static CommentParser create() {
        return new CommentParser();
    }

    /**
     * Switches off each feature separately, so one name this parser rejects does not stop the
     * rest.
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
     * The argument is the XML text itself, read through a StringReader. Errors are printed and the
     * comments gathered so far are returned.
     */
    public List parseComments(String url) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        disableExternalEntities(dbf);
        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(url));
            Document doc = builder.parse(is);
            Element root = doc.getDocumentElement();
            NodeList nodes = root.getElementsByTagName("comments");
            if (nodes == null) {
                return comments;
            }

            for (int i = 0; i < nodes.getLength(); i++) {
                Node resultNode = nodes.item(i);
                NodeList childList = resultNode.getChildNodes();
                if (childList != null) {
                    for (int j = 0; j < childList.getLength(); j++) {
                        try {
                            Node childNode = childList.item(j);
                            // On the DOM route currentTag is only a scratch name, because
                            // characters is never called here.
                            currentTag = childNode.getNodeName();
                            // Whitespace text nodes between tags and empty elements have no first
                            // child, so they are skipped and leave the field unchanged.
                            if (childNode.getFirstChild() == null) {
                                continue;
                            }
                            // Only the first child is read, so text broken by a comment, such as
                            // ab<!--x-->cd, gives "ab".
                            String value = childNode.getFirstChild().getNodeValue();
                            if (currentTag.equals("user_name")) {
                                userName = value;
                            }
                            if (currentTag.equals("content")) {
                                content = value;
                            }
                            if (currentTag.equals("create_time")) {
                                createTime = value;
                            }
                        } catch (Exception e) {
                            // A failure on one child is printed, and the loop goes on with the
                            // next child of the same comment.
                            e.printStackTrace();
                        }

                    }
                }
                // Fields are not reset between comments, so a tag missing from one keeps the
                // previous comment's value. The user name goes to userName and the create time to
                // createTime. Content is stored as received, without URL decoding.
                ShareInfo comment = new ShareInfo();
                comment.setUserName(userName);
                comment.setCreateTime(createTime);
                comment.setContent(content);
                comments.add(comment);
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (SAXException se) {
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comments;
    }


    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Each call overwrites the field with all the text collected so far, so the last call
        // leaves the complete value.
        buffer.append(ch, start, length);
        if (this.currentTag.equals("user_name")) {
            userName = buffer.toString();
        }
        if (this.currentTag.equals("content")) {
            content = buffer.toString();
        }
        if (this.currentTag.equals("create_time")) {
            createTime = buffer.toString();
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (localName.equals("comments")) {
            ShareInfo comment = new ShareInfo();
            comment.setUserName(userName);
            comment.setCreateTime(createTime);
            try {
                // Decoding turns plus signs into spaces and reads %XX runs as UTF-8, so a%20b+c
                // becomes "a b c".
                comment.setContent(URLDecoder.decode(content, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            comments.add(comment);
        }
        // Clearing the tag at every closing tag keeps whitespace between children from being
        // stored as a value.
        this.currentTag = "";
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        this.currentTag = localName;
        // Emptying the buffer here keeps one element's text from running into the next element's.
        buffer.setLength(0);
    }
}
