package com.drameria.xiaohua24h.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable weather of one city (WeatherService): the index tips, the detail text and a raw
 * list of days (ItemListInfo). days is null until setDays, and the list is stored as passed.
 */
public final class CategoryInfo implements Serializable {
    private String indexTips;
    private List days;
    private String detail;
    private String city;

    public final String getIndexTips() {
        return this.indexTips;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDays(List days) {
        this.days = days;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final void setIndexTips(String indexTips) {
        this.indexTips = indexTips;
    }

    public final List getDays() {
        return this.days;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }
}
