/*
 * Builds one DetailInfo for each data element below the document root. Counts, ids and the image
 * flag come from its attributes, and title, create_time, icon_path, jianjie and laiyuan come from
 * its children. The values pass through instance fields that are blanked to empty strings after
 * each item, so a later item with a missing child gets "" rather than the previous value. Whether
 * an item ends up with hasImage "1" also depends on two values held elsewhere:
 * PointsDialogManager.enabled and ChannelConfig.allowedIds.
 */
package com.drameria.xiaohua24h.parser;

import com.drameria.xiaohua24h.cache.ChannelConfig;
import com.drameria.xiaohua24h.cache.PointsDialogManager;
import com.drameria.xiaohua24h.model.DetailInfo;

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

public final class DataParser {
    List items = new ArrayList();
    private String id;
    private String caiCount;
    private String dingCount;
    private String clickCount;
    private String commentsCount;
    private String description;
    private String source;
    private String topicUuid;
    private String createTime;
    private String iconPath;
    private String title;
    private String haveImage;
    /**
     * This starts as "" so it is never null. On this DOM route it only holds the name of the child
     * being read.
     */
    private String currentTag = "";

    /**
     * Each feature is tried on its own, so a parser that rejects one still gets the others turned
     * off.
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
     * The argument is the XML text, read through a StringReader. Errors are printed and the items
     * collected so far are returned.
     */
    public List parseData(String url) {
        List result = new ArrayList();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        disableExternalEntities(dbf);
        try {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(url));
            Document doc = builder.parse(is);
            Element root = doc.getDocumentElement();
            NodeList dataList = root.getElementsByTagName("data");
            if (dataList != null) {
                for (int i = 0; i < dataList.getLength(); i++) {
                    Node item = dataList.item(i);
                    DetailInfo detail = new DetailInfo();
                    // All seven attributes must be present. A missing one makes getNamedItem
                    // return null, and the exception that follows leaves the loop, which drops
                    // this item and every later one.
                    clickCount = item.getAttributes().getNamedItem("click_count").getNodeValue();
                    caiCount = item.getAttributes().getNamedItem("cai_count").getNodeValue();
                    dingCount = item.getAttributes().getNamedItem("ding_count").getNodeValue();
                    haveImage = item.getAttributes().getNamedItem("have_image").getNodeValue();
                    id = item.getAttributes().getNamedItem("id").getNodeValue();
                    topicUuid = item.getAttributes().getNamedItem("topic_uuid").getNodeValue();
                    commentsCount = item.getAttributes().getNamedItem("comments_count").getNodeValue();
                    NodeList nodes = item.getChildNodes();
                    if (nodes != null) {
                        for (int j = 0; j < nodes.getLength(); j++) {
                            try {
                                Node n = nodes.item(j);
                                currentTag = n.getNodeName();
                                // Whitespace text nodes and empty elements have no first child and
                                // are skipped, so the field keeps its current value.
                                if (n.getFirstChild() == null) {
                                    continue;
                                }
                                // Only the first child is read, so text interrupted by a comment,
                                // as in ab<!--x-->cd, gives "ab".
                                String value = n.getFirstChild().getNodeValue();
                                if (this.currentTag.equals("title")) {
                                    title = value;
                                }
                                if (currentTag.equals("create_time")) {
                                    createTime = value;
                                }
                                if (this.currentTag.equals("icon_path")) {
                                    iconPath = value;
                                }
                                if (this.currentTag.equals("jianjie")) {
                                    description = value;
                                }
                                if (this.currentTag.equals("laiyuan")) {
                                    source = value;
                                }
                            } catch (Exception e) {
                                // A failure on one child is printed, and only that child is
                                // skipped.
                                e.printStackTrace();
                            }
                        }
                    }
                    // DetailInfo setters: id goes to dataUuid, cai to dislikeCount, ding to
                    // likeCount, click to clickCount, comments to commentCount, title to title,
                    // jianjie to summary, laiyuan to source, topic_uuid to topicUuid,
                    // create_time to createTime, icon_path to iconPath and have_image to hasImage.
                    detail.setDataUuid(id);
                    detail.setDislikeCount(caiCount);
                    detail.setLikeCount(dingCount);
                    detail.setClickCount(clickCount);
                    detail.setCommentCount(commentsCount);
                    detail.setTitle(title);
                    detail.setSummary(description);
                    detail.setSummary(description);
                    // A missing description, or the text "null" in any case with surrounding
                    // spaces, gives an empty summary; " NULL " gives "".
                    if (description == null || description.trim().equalsIgnoreCase("null"))
                        detail.setSummary("");
                    detail.setSource(source);
                    detail.setTopicUuid(topicUuid);
                    detail.setCreateTime(createTime);
                    detail.setIconPath(iconPath);
                    detail.setHasImage(haveImage);
                    // With PointsDialogManager.enabled false, a trimmed topic_uuid found in
                    // ChannelConfig.allowedIds forces hasImage to "1"; otherwise hasImage stays
                    // have_image.
                    if (!PointsDialogManager.enabled) {
                        if (topicUuid != null && ChannelConfig.allowedIds.contains(topicUuid.trim()))
                            detail.setHasImage("1");
                        else
                            detail.setHasImage(haveImage);
                    }
                    result.add(detail);
                    // This reset runs only after an item has been added, so it is what stops the
                    // next item from inheriting values. The first item has had no reset, so any
                    // child it lacks comes through as null rather than "".
                    id = "";
                    caiCount = "";
                    dingCount = "";
                    dingCount = "";
                    clickCount = "";
                    commentsCount = "";
                    title = "";
                    description = "";
                    source = "";
                    topicUuid = "";
                    createTime = "";
                    iconPath = "";
                    haveImage = "";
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
