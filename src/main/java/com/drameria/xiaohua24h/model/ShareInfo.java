package com.drameria.xiaohua24h.model;

/**
 * One comment: the poster's user name, the text and the create time. All three fields start null
 * and nothing here fills them in.
 */
public final class ShareInfo {
    private String userName;
    private String content;
    private String createTime;

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
