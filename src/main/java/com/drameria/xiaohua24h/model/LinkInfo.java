package com.drameria.xiaohua24h.model;

/**
 * Label, URL and type of a link. All fields start null; the empty constructor sets nothing.
 */
public final class LinkInfo {
    private String label;
    private String url;
    private String type;

    public LinkInfo() {
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
