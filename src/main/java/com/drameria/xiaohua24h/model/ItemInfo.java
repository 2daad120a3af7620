package com.drameria.xiaohua24h.model;

/**
 * One app of the app list: its name, description, icon path and download path. No constructor
 * sets defaults, so every getter returns null until its setter runs.
 */
public final class ItemInfo {
    private String name;
    private String description;
    private String icon;
    private String url;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
