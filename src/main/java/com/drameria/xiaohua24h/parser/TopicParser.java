/*
 * A SAX handler that turns each topic element into a BookInfo. The topic_uuid attribute becomes
 * the title, the name child's text the author, topic_flag the cover, and a trimmed default_status
 * of "1" sets favorite. Attributes are read at the opening topic tag and the name text is gathered
 * between tags; the item is built and the fields blanked at the closing topic tag. getTopics
 * returns the list itself, which keeps growing if the handler is reused for another document.
 */
package com.drameria.xiaohua24h.parser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.drameria.xiaohua24h.model.BookInfo;

public final class TopicParser extends DefaultHandler {
    List topics = new ArrayList<>();
    private String topicUuid;
    private String name;
    private String currentTag;
    private String flag;
    private String defaultStatus;
    // The text since the last start tag; the parser may hand a name over in pieces.
    private final StringBuilder buffer = new StringBuilder();

    public List getTopics() {
        return topics;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Text is gathered only inside name. The buffer is emptied at every start tag, and each
        // call stores all the text collected so far.
        if(this.currentTag.equals("name")) {
            this.name = buffer.append(ch, start, length).toString();
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if(localName.equals("topic")) {
            BookInfo topic = new BookInfo();
            topic.setTitle(this.topicUuid);
            topic.setAuthor(this.name);
            topic.setCover(this.flag);
            // Only "1" after trimming counts as favorite: " 1 " gives true, while "2", null or a
            // missing attribute give false.
            if(defaultStatus != null && defaultStatus.trim().equals("1"))
                topic.setFavorite(true);
            else
                topic.setFavorite(false);
            topics.add(topic);
            // Blanking here means a later topic with no name child gets "" instead of the previous
            // name. The first topic would get null instead.
            this.topicUuid = "";
            this.name = "";
            this.flag = "";
            this.defaultStatus = "0";
        }
        // Clearing the tag at every end tag keeps whitespace after </name> from being added to the
        // name.
        this.currentTag = "";
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        this.currentTag = localName;
        buffer.setLength(0);
        if(this.currentTag.equals("topic")) {
            this.topicUuid = attributes.getValue("topic_uuid");
            this.flag = attributes.getValue("topic_flag");
            try {
                // A missing default_status gives null here, and endElement treats null as not a
                // favorite.
                this.defaultStatus = attributes.getValue("default_status");
            } catch (Exception e) {
                e.printStackTrace();
                this.defaultStatus = "0";
            }
        }
    }
}
