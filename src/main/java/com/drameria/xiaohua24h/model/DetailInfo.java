/*
 * Every getter and setter here reads or writes one private field directly, with no trimming,
 * parsing or checking. A setter given null stores null and replaces the empty-string default from
 * the constructor, so code that counts on never seeing null must not pass null in. Serialization
 * covers all seventeen fields, since none is transient.
 */
package com.drameria.xiaohua24h.model;

import java.io.Serializable;

/**
 * Serializable holder for one item (DataParser, IdSourceParser, ArticleCache): its ids, title,
 * summary, content, source, icon path, status flags and counters. The counts are kept as strings,
 * so callers must parse them before any arithmetic.
 */
public final class DetailInfo implements Serializable {
    /**
     * The count text is stored as received, so "12" must go through Integer.parseInt before any
     * arithmetic. The default empty string makes parseInt throw NumberFormatException, so check
     * for empty first.
     */
    private String clickCount;
    private String likeCount;
    private String dislikeCount;
    /**
     * Flags are strings too, so compare them with equals rather than ==; the default empty string
     * matches no non-empty flag value.
     */
    private String status;
    private String hasImage;
    private String unusedTitle;
    private String dataUuid;
    private String title;
    private String iconPath;
    private String content;
    private String reserved;
    private String createTime;
    private String topicUuid;
    private String thumbnail;
    private String summary;
    private String source;
    private String commentCount;

    /**
     * Every field except createTime starts as an empty string, so getters can go into string joins
     * or length checks without a null check. createTime stays null until setCreateTime is called.
     */
    public DetailInfo() {
        this.unusedTitle = "";
        this.dataUuid = "";
        this.clickCount = "";
        this.likeCount = "";
        this.dislikeCount = "";
        this.status = "";
        this.hasImage = "";
        this.title = "";
        this.iconPath = "";
        this.content = "";
        this.reserved = "";
        this.topicUuid = "";
        this.thumbnail = "";
        this.summary = "";
        this.source = "";
        this.commentCount = "";
    }

    public final String getDataUuid() {
        return this.dataUuid;
    }

    public final void setDataUuid(String dataUuid) {
        this.dataUuid = dataUuid;
    }

    public final String getClickCount() {
        return this.clickCount;
    }

    public final void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public final String getLikeCount() {
        return this.likeCount;
    }

    public final void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public final String getDislikeCount() {
        return this.dislikeCount;
    }

    public final void setDislikeCount(String dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getHasImage() {
        return this.hasImage;
    }

    public final void setHasImage(String hasImage) {
        this.hasImage = hasImage;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getIconPath() {
        return this.iconPath;
    }

    public final void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * The whole content string is kept in memory and written out in full on serialization, so a
     * long text adds its full length to every serialized copy.
     */
    public final void setContent(String content) {
        this.content = content;
    }

    public final String getCommentCount() {
        return this.commentCount;
    }

    public final void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public final String getTopicUuid() {
        return this.topicUuid;
    }

    /**
     * topicUuid is separate from dataUuid, and neither is ever set from the other here, so the
     * caller has to fill in both.
     */
    public final void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    /**
     * Stored as plain text with no date parsing, so whatever format the caller passes comes back
     * unchanged from getCreateTime.
     */
    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getCreateTime() {
        return this.createTime;
    }
}
