package com.drameria.xiaohua24h.model;

import java.io.Serializable;
import java.util.List;

/**
 * Titled list of items. All four strings start empty, but items stays null until setItems is
 * called, so check it before iterating.
 */
public final class ItemListInfo implements Serializable {
    /**
     * Package-visible, so classes in this package can set it without the setter.
     */
    List items;
    private String title;
    private String subtitle = "";
    private String author;
    private String summary;

    public ItemListInfo() {
        this.title = "";
        this.author = "";
        this.summary = "";
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final List getItems() {
        return this.items;
    }
}
