package com.drameria.xiaohua24h.model;

/**
 * Title, text and URL for sharing. All three fields start null and nothing here fills them in.
 */
public final class ShareInfo {
    private String title;
    private String content;
    private String url;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
