package com.drameria.xiaohua24h;

/**
 * Each AdView_* constant is a position in the AdView array, not an attribute id. For example,
 * AdView_backAlpha = 2 selects 2130771970, which is R$attr.backAlpha.
 */
public final class R$styleable {
    public static final int AdView_backAlpha = 2;
    public static final int AdView_backColor = 0;
    public static final int AdView_textColor = 1;
    public static final int AdView_titleColor = 3;
    public static final int Gallery_android_galleryItemBackground = 0;
    /**
     * The attribute ids are kept in ascending order. Reordering them, or changing an AdView_*
     * index without moving its id, makes typed-array reads return another attribute.
     */
    public static final int[] AdView = {2130771968, 2130771969, 2130771970, 2130771971};
    /**
     * This array holds a platform attribute from android.R, so its value is outside this package's
     * 0x7F range. Index 0 is Gallery_android_galleryItemBackground.
     */
    public static final int[] Gallery = {android.R.attr.galleryItemBackground};
}
