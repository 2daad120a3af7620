package com.drameria.xiaohua24h.model;

/**
 * Plain holder for a named link entry with an icon and description. No constructor sets defaults,
 * so every getter returns null until its setter runs.
 */
public final class ItemInfo {
    private String name;
    private String url;
    private String icon;
    private String description;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
