package com.drameria.xiaohua24h;

/**
 * Style ids, type 0x0A, from root_layout at entry 0 (0x7F0A0000 = 2131361792) to Theme_IOSched at
 * entry 22 (2131361814). The two uppercase-led names head the list because of sort order, yet they
 * hold the two highest entries, 21 and 22.
 */
public final class R$style {
    public static final int InfoPopAnimation = 2131361813;
    public static final int Theme_IOSched = 2131361814;
    public static final int bg = 2131361797;
    public static final int bloackLargeText = 2131361796;
    public static final int detail_image_btnStyle = 2131361808;
    public static final int dialog = 2131361812;
    public static final int dialog_fullscreen1 = 2131361811;
    public static final int login_button = 2131361798;
    public static final int newProgressStyle = 2131361800;
    public static final int normalText = 2131361794;
    public static final int progress_bgStyle = 2131361809;
    public static final int progress_text_tip_Style = 2131361810;
    public static final int query_result_theme = 2131361795;
    public static final int return_button = 2131361799;
    public static final int root_layout = 2131361792;
    public static final int second_titleText = 2131361802;
    public static final int self_listStyle = 2131361807;
    public static final int titleText = 2131361801;
    public static final int title_bar_style = 2131361793;
    public static final int wenzhang_jianjieText = 2131361804;
    public static final int wenzhang_listStyle = 2131361806;
    public static final int wenzhang_qitaText = 2131361805;
    public static final int wenzhang_titleText = 2131361803;
}
