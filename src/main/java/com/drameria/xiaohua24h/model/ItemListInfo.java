package com.drameria.xiaohua24h.model;

import java.io.Serializable;
import java.util.List;

/**
 * One day of a weather forecast (WeatherService): its two icon codes, title, date, tip and
 * summary. All four strings start empty, but icons stays null until setIcons is called, so check
 * it before iterating.
 */
public final class ItemListInfo implements Serializable {
    /**
     * Package-visible, so classes in this package can set it without the setter.
     */
    List icons;
    private String title;
    private String date = "";
    private String tip;
    private String summary;

    public ItemListInfo() {
        this.title = "";
        this.tip = "";
        this.summary = "";
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setIcons(List icons) {
        this.icons = icons;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getTip() {
        return this.tip;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final List getIcons() {
        return this.icons;
    }
}
