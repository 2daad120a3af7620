package com.drameria.xiaohua24h;

/**
 * Color ids, type 0x07. transparent is entry 0 (2131165184 = 0x7F070000). The *_selector entries
 * share this id space and are addressed the same way as plain colors.
 */
public final class R$color {
    public static final int bgcolor = 2131165186;
    public static final int blue = 2131165185;
    public static final int hotlist_queue_selector = 2131165187;
    public static final int hotlist_source_selector = 2131165188;
    public static final int mybinding_list_source_selector = 2131165189;
    public static final int news_list_item_fromline_selector = 2131165190;
    public static final int news_list_item_summary_selector = 2131165191;
    public static final int news_list_item_title_selector = 2131165192;
    public static final int news_list_load_more_button_txt_selector = 2131165193;
    public static final int ssnews_list_item_summary_selector = 2131165194;
    public static final int transparent = 2131165184;
}
