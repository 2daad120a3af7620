package com.drameria.xiaohua24h.model;

import java.io.Serializable;

/**
 * Serializable holder for one item's text, media and counters. The counts are kept as strings, so
 * callers must parse them before any arithmetic.
 */
public final class DetailInfo implements Serializable {
    private String content;
    private String source;
    private String publishTime;
    private String tags;
    private String cover;
    private String title;
    private String subtitle;
    private String likeCount;
    private String commentCount;
    private String shareUrl;
    private String reserved;
    /**
     * The only field the constructor leaves null.
     */
    private String id;
    private String images;
    private String thumbnail;
    private String video;
    private String audio;
    private String extra;

    /**
     * Every field except id starts as an empty string, so getters can go into string joins or
     * length checks without a null check. id stays null until setId is called.
     */
    public DetailInfo() {
        this.title = "";
        this.subtitle = "";
        this.content = "";
        this.source = "";
        this.publishTime = "";
        this.tags = "";
        this.cover = "";
        this.likeCount = "";
        this.commentCount = "";
        this.shareUrl = "";
        this.reserved = "";
        this.images = "";
        this.thumbnail = "";
        this.video = "";
        this.audio = "";
        this.extra = "";
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getPublishTime() {
        return this.publishTime;
    }

    public final void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public final String getTags() {
        return this.tags;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getLikeCount() {
        return this.likeCount;
    }

    public final void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public final String getCommentCount() {
        return this.commentCount;
    }

    public final void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getImages() {
        return this.images;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    public final String getVideo() {
        return this.video;
    }

    public final void setVideo(String video) {
        this.video = video;
    }

    public final String getAudio() {
        return this.audio;
    }

    public final void setAudio(String audio) {
        this.audio = audio;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
