/*
 * Plain bean for one book entry: cover, title, author, favorite flag and count. The strings start
 * null, while favorite starts false and count starts 0, so an entry that was never filled in reads
 * as not a favorite with a count of 0.
 */
package com.drameria.xiaohua24h.model;

public final class BookInfo {
    private String cover;
    private String title;
    private String author;
    private boolean favorite;
    private int count;

    public BookInfo() {
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final boolean isFavorite() {
        return this.favorite;
    }

    public final int getCount() {
        return this.count;
    }
}
