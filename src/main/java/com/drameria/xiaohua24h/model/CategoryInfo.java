package com.drameria.xiaohua24h.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable category with a title, cover and raw list of items. items is null until setItems,
 * and the list is stored as passed.
 */
public final class CategoryInfo implements Serializable {
    private String title;
    private List items;
    private String coverUrl;
    private String id;

    public final String getTitle() {
        return this.title;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final List getItems() {
        return this.items;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
