package com.drameria.xiaohua24h.model;

import java.io.Serializable;

/**
 * Serializable state of an offline download task: for a topic (DWenzhangService) its uuid, name,
 * date range and article counts, for the images (DImageService) the image counts, and for one
 * image download (ImageDownloader) its URL and file path. The int fields start at 0 and the
 * strings at null.
 */
public final class ReadingState implements Serializable {
    private String topicUuid;
    private String name;
    /**
     * No setter checks ranges, so negative or out-of-range counts are stored exactly as given.
     */
    private int existingCount;
    private int totalCount;
    private int finishedCount;
    private String imageUrl;
    private String startDate;
    private String endDate;
    private String filePath;

    public final int getExistingCount() {
        return this.existingCount;
    }

    public final void setExistingCount(int existingCount) {
        this.existingCount = existingCount;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public final String getName() {
        return this.name;
    }

    public final void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final String getTopicUuid() {
        return this.topicUuid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setTopicUuid(String topicUuid) {
        this.topicUuid = topicUuid;
    }

    public final int getFinishedCount() {
        return this.finishedCount;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }
}
