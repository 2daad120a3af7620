package com.drameria.xiaohua24h.model;

/**
 * Status, message text and points of a server reply (ResultParser's <result>). All fields start
 * null; the empty constructor sets nothing.
 */
public final class LinkInfo {
    private String status;
    private String message;
    private String points;

    public LinkInfo() {
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getPoints() {
        return this.points;
    }

    public final void setPoints(String points) {
        this.points = points;
    }
}
