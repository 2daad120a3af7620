package com.drameria.xiaohua24h.model;

import java.io.Serializable;

/**
 * Serializable paging and ownership state. The int fields start at 0 and the strings at null.
 */
public final class ReadingState implements Serializable {
    private String name;
    private String id;
    /**
     * No setter checks ranges, so negative or out-of-range page values are stored exactly as
     * given.
     */
    private int pageIndex;
    private int pageSize;
    private int totalCount;
    private String createTime;
    private String ownerName;
    private String avatar;
    private String updateTime;

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public final String getId() {
        return this.id;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getCreateTime() {
        return this.createTime;
    }
}
