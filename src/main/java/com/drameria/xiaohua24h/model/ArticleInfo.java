/*
 * Serializable bean for one article: title, author, image URL, summary, page count, category and
 * date. There is no constructor or default, so every field is null until its setter runs, and each
 * accessor reads or writes its field directly.
 */
package com.drameria.xiaohua24h.model;

import java.io.Serializable;

public final class ArticleInfo implements Serializable {
    private String title;
    private String author;
    private String imageUrl;
    private String summary;
    /**
     * This is a boxed Integer, so a missing count stays null, and unboxing getPageCount() into an
     * int then throws NullPointerException.
     */
    private Integer pageCount;
    private String category;
    private String date;

    public final String getTitle() {
        return this.title;
    }

    public final void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final Integer getPageCount() {
        return this.pageCount;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setDate(String date) {
        this.date = date;
    }
}
