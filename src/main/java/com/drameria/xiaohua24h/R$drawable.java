package com.drameria.xiaohua24h;

/**
 * Drawable ids, type 0x02, from 0x7F020000 (2130837504, a_1) up to weibo_icon_sms at entry 252, so
 * there are 253 drawables. Here entry numbers follow the sorted name order. Adding or removing one
 * drawable can therefore shift the value of every drawable sorted after it. Because of this, these
 * ints must not be written to preferences, files or a database and read back after another build.
 * They are static final ints, so Java copies each value into every class that reads it at compile
 * time. A class compiled against older values keeps those values until it is rebuilt.
 */
public final class R$drawable {
    /**
     * a_1 through a_31 are sorted as strings, not as numbers: a_10 to a_19 come between a_1 and
     * a_2. So a_2 is a_1 + 11 (2130837515), not a_1 + 1. The image for number n cannot be found as
     * a_1 + n - 1. Map each number to its field explicitly or look it up by name.
     */
    public static final int a_1 = 2130837504;
    public static final int a_10 = 2130837505;
    public static final int a_11 = 2130837506;
    public static final int a_12 = 2130837507;
    public static final int a_13 = 2130837508;
    public static final int a_14 = 2130837509;
    public static final int a_15 = 2130837510;
    public static final int a_16 = 2130837511;
    public static final int a_17 = 2130837512;
    public static final int a_18 = 2130837513;
    public static final int a_19 = 2130837514;
    public static final int a_2 = 2130837515;
    public static final int a_20 = 2130837516;
    public static final int a_21 = 2130837517;
    public static final int a_22 = 2130837518;
    public static final int a_23 = 2130837519;
    public static final int a_24 = 2130837520;
    public static final int a_25 = 2130837521;
    public static final int a_26 = 2130837522;
    public static final int a_27 = 2130837523;
    public static final int a_28 = 2130837524;
    public static final int a_29 = 2130837525;
    public static final int a_3 = 2130837526;
    public static final int a_30 = 2130837527;
    public static final int a_31 = 2130837528;
    public static final int a_4 = 2130837529;
    public static final int a_5 = 2130837530;
    public static final int a_6 = 2130837531;
    public static final int a_7 = 2130837532;
    public static final int a_8 = 2130837533;
    public static final int a_9 = 2130837534;
    public static final int activity_list_background = 2130837535;
    public static final int activity_list_background1 = 2130837536;
    public static final int b_0 = 2130837537;
    public static final int back_seletor = 2130837538;
    public static final int background_login_input = 2130837539;
    public static final int bg0_fine_day = 2130837540;
    public static final int big_button_down = 2130837541;
    public static final int big_button_up = 2130837542;
    public static final int btn_check_off_pressed = 2130837543;
    public static final int btn_check_off_selected = 2130837544;
    public static final int btn_check_on_pressed = 2130837545;
    public static final int btn_check_on_selected = 2130837546;
    public static final int checkbox_selector = 2130837547;
    public static final int close_full_screen_01 = 2130837548;
    public static final int comment_edit_bg = 2130837549;
    public static final int comment_none = 2130837550;
    public static final int comment_normal = 2130837551;
    public static final int comment_nums = 2130837552;
    public static final int comment_pressed = 2130837553;
    public static final int comments_count_border = 2130837554;
    public static final int comments_seletor = 2130837555;
    public static final int corner_style = 2130837556;
    public static final int detail_guide = 2130837557;
    public static final int dialog_background = 2130837558;
    public static final int dialog_bottom_line = 2130837559;
    public static final int dialog_button = 2130837560;
    public static final int dialog_button_h = 2130837561;
    public static final int dialog_button_l = 2130837562;
    public static final int dialog_button_l_h = 2130837563;
    public static final int dialog_button_l_seletor = 2130837564;
    public static final int dialog_button_r = 2130837565;
    public static final int dialog_button_r_h = 2130837566;
    public static final int dialog_button_r_seletor = 2130837567;
    public static final int dialog_button_seletor = 2130837568;
    public static final int dialog_top_line = 2130837569;
    public static final int ding_seletor = 2130837570;
    public static final int download_click = 2130837571;
    public static final int download_icon = 2130837572;
    public static final int download_unclick = 2130837573;
    public static final int fading_in = 2130837574;
    public static final int fading_out = 2130837575;
    public static final int favorite_seletor = 2130837576;
    public static final int free_gift = 2130837577;
    public static final int ftnotificationicon = 2130837578;
    public static final int gallery_download_seletor = 2130837579;
    public static final int gallery_share_seletor = 2130837580;
    public static final int gallery_webopen_seletor = 2130837581;
    public static final int graphic_news_selector = 2130837582;
    public static final int ic_menu_about = 2130837583;
    public static final int ic_menu_setting = 2130837584;
    public static final int ic_menu_theme_default = 2130837585;
    /**
     * This icon is a drawable. R$id.icon (2131427407) is a view id with a different value and
     * type. Both are plain ints, so passing one where the other is expected compiles but fails at
     * run time with a resource-not-found error.
     */
    public static final int icon = 2130837586;
    public static final int image_categorybar_background = 2130837587;
    public static final int image_forward_textfield = 2130837588;
    public static final int image_guide_detail_view = 2130837589;
    public static final int image_guide_home_view = 2130837590;
    public static final int image_home_graphic_news = 2130837591;
    public static final int image_home_graphic_news_selected = 2130837592;
    public static final int image_list_selected_background = 2130837593;
    public static final int image_list_separator_line = 2130837594;
    public static final int image_loading_background = 2130837595;
    public static final int image_menu_add_yijian = 2130837596;
    public static final int image_menu_custom_section = 2130837597;
    public static final int image_menu_download = 2130837598;
    public static final int image_menu_favorites = 2130837599;
    public static final int image_menu_font = 2130837600;
    public static final int image_menu_settings = 2130837601;
    public static final int image_menu_user_guide = 2130837602;
    public static final int image_search_search_button = 2130837603;
    public static final int image_search_search_button_selected = 2130837604;
    public static final int image_search_searchbox = 2130837605;
    public static final int image_search_searchbox_selected = 2130837606;
    public static final int image_subscription_button_icon_refresh_selected = 2130837607;
    public static final int image_titlebar_button_next = 2130837608;
    public static final int image_titlebar_button_next_selected = 2130837609;
    public static final int image_titlebar_button_previous = 2130837610;
    public static final int image_titlebar_button_previous_selected = 2130837611;
    public static final int image_toolbar_button_favorites = 2130837612;
    public static final int image_toolbar_button_favorites_remove = 2130837613;
    public static final int image_toolbar_button_forward = 2130837614;
    public static final int image_toolbar_button_forward_selected = 2130837615;
    public static final int image_toolbar_button_like = 2130837616;
    public static final int image_toolbar_button_liked = 2130837617;
    public static final int image_toolbar_button_share = 2130837618;
    public static final int image_toolbar_button_share_selected = 2130837619;
    public static final int image_toolbar_button_source = 2130837620;
    public static final int image_toolbar_button_source_selected = 2130837621;
    public static final int image_weather_sleet = 2130837622;
    public static final int image_widget_full_background = 2130837623;
    public static final int image_widget_full_next_page = 2130837624;
    public static final int image_widget_full_previous_page = 2130837625;
    public static final int information = 2130837626;
    public static final int list_icon = 2130837627;
    public static final int list_item_bg_normal = 2130837628;
    public static final int main_spinner_nor = 2130837629;
    public static final int main_spinner_sel = 2130837630;
    public static final int menu_copy = 2130837631;
    public static final int menu_item_bg = 2130837632;
    public static final int menu_tab_bg = 2130837633;
    public static final int more_button_seletor = 2130837634;
    public static final int more_keywords_button_seletor = 2130837635;
    public static final int more_right_arrow = 2130837636;
    public static final int news_list_item_selector = 2130837637;
    public static final int next_seletor = 2130837638;
    /**
     * The old_umeng_analyse_* pair sorts under "o", so it sits far from
     * umeng_analyse_write_feedback_normal/pressed. The two pairs have separate ids and are
     * separate images.
     */
    public static final int old_umeng_analyse_write_feedback_normal = 2130837639;
    public static final int old_umeng_analyse_write_feedback_pressed = 2130837640;
    public static final int pic_comment_button = 2130837641;
    public static final int preious_seletor = 2130837642;
    public static final int progress_background = 2130837643;
    public static final int search_bar_del_button_selector = 2130837644;
    public static final int search_bar_search_button_selector = 2130837645;
    public static final int search_bar_search_searchbox_selector = 2130837646;
    public static final int search_del_normal = 2130837647;
    public static final int search_del_pressed = 2130837648;
    public static final int search_tab_normal = 2130837649;
    public static final int select_btn_check_off_pressed = 2130837650;
    public static final int select_btn_check_off_selected = 2130837651;
    public static final int select_btn_check_on_pressed = 2130837652;
    public static final int select_btn_check_on_selected = 2130837653;
    public static final int select_checkbox_selector = 2130837654;
    public static final int self_menu_list_item_selector = 2130837655;
    public static final int share_click = 2130837656;
    public static final int share_seletor = 2130837657;
    public static final int share_unclick = 2130837658;
    public static final int slidebar = 2130837659;
    public static final int spinner_selector = 2130837660;
    public static final int tab_app_select = 2130837661;
    public static final int tab_app_unselect = 2130837662;
    public static final int tab_bg = 2130837663;
    public static final int tab_button_select = 2130837664;
    public static final int tab_button_unselect = 2130837665;
    public static final int tab_category_normal = 2130837666;
    public static final int tab_category_selected = 2130837667;
    public static final int tab_divider = 2130837668;
    public static final int tab_home_normal = 2130837669;
    public static final int tab_home_selected = 2130837670;
    public static final int tab_rank_normal = 2130837671;
    public static final int tab_rank_selected = 2130837672;
    public static final int textview_corner = 2130837673;
    public static final int textview_selector = 2130837674;
    public static final int textview_unselector = 2130837675;
    public static final int theme1_gallery_item_bg = 2130837676;
    public static final int theme1_more_btn = 2130837677;
    public static final int theme1_progress_self = 2130837678;
    public static final int theme1_refresh_pressed = 2130837679;
    public static final int theme1_return_button_operate = 2130837680;
    public static final int theme1_return_button_operate_selected = 2130837681;
    public static final int theme1_return_button_selector = 2130837682;
    public static final int theme1_title_r_button_operate = 2130837683;
    public static final int theme1_title_r_button_operate_selected = 2130837684;
    public static final int theme1_title_r_button_selector = 2130837685;
    public static final int theme1_top_background = 2130837686;
    public static final int theme_big_button_l_down = 2130837687;
    public static final int theme_big_button_l_up = 2130837688;
    public static final int theme_big_button_r_down = 2130837689;
    public static final int theme_big_button_r_up = 2130837690;
    public static final int theme_default_news = 2130837691;
    public static final int theme_image_waitting = 2130837692;
    public static final int theme_index_item_pic_bg = 2130837693;
    public static final int theme_normal_l_button_seletor = 2130837694;
    public static final int theme_normal_r_button_seletor = 2130837695;
    /**
     * title_bar has the same name as R$id.title_bar (2131427556) but a different value. Use this
     * one for images and the R$id one for view lookup.
     */
    public static final int title_bar = 2130837696;
    public static final int top_column_bg = 2130837697;
    public static final int tuijian_fenge = 2130837698;
    public static final int umeng_analyse_blank_selector = 2130837699;
    public static final int umeng_analyse_bottom_banner = 2130837700;
    public static final int umeng_analyse_dev_bubble = 2130837701;
    public static final int umeng_analyse_feedback_bar_bg = 2130837702;
    public static final int umeng_analyse_feedback_list_item = 2130837703;
    public static final int umeng_analyse_feedback_list_item_pressed = 2130837704;
    public static final int umeng_analyse_feedback_list_item_selector = 2130837705;
    public static final int umeng_analyse_gradient_green = 2130837706;
    public static final int umeng_analyse_gradient_orange = 2130837707;
    public static final int umeng_analyse_gray_frame = 2130837708;
    public static final int umeng_analyse_point_new = 2130837709;
    public static final int umeng_analyse_point_normal = 2130837710;
    public static final int umeng_analyse_see_list_normal = 2130837711;
    public static final int umeng_analyse_see_list_pressed = 2130837712;
    public static final int umeng_analyse_see_list_selector = 2130837713;
    public static final int umeng_analyse_submit_selector = 2130837714;
    public static final int umeng_analyse_top_banner = 2130837715;
    public static final int umeng_analyse_user_bubble = 2130837716;
    public static final int umeng_analyse_write_feedback_normal = 2130837717;
    public static final int umeng_analyse_write_feedback_pressed = 2130837718;
    public static final int umeng_analyse_write_feedback_selector = 2130837719;
    public static final int umeng_share_bg_gridview = 2130837720;
    public static final int umeng_share_bg_shareitem_nor = 2130837721;
    public static final int umeng_share_bg_shareitem_sel = 2130837722;
    /**
     * Unlike a_*, the face numbers are zero-padded, so string order matches numeric order and the
     * twelve entries are consecutive. umeng_share_face_01 is 2130837723 and umeng_share_face_12 is
     * that plus 11 (2130837734). An offset from face_01 works here only while the padding and the
     * contiguous run stay as they are.
     */
    public static final int umeng_share_face_01 = 2130837723;
    public static final int umeng_share_face_02 = 2130837724;
    public static final int umeng_share_face_03 = 2130837725;
    public static final int umeng_share_face_04 = 2130837726;
    public static final int umeng_share_face_05 = 2130837727;
    public static final int umeng_share_face_06 = 2130837728;
    public static final int umeng_share_face_07 = 2130837729;
    public static final int umeng_share_face_08 = 2130837730;
    public static final int umeng_share_face_09 = 2130837731;
    public static final int umeng_share_face_10 = 2130837732;
    public static final int umeng_share_face_11 = 2130837733;
    public static final int umeng_share_face_12 = 2130837734;
    public static final int umeng_share_gridview_item = 2130837735;
    public static final int umeng_share_gridview_item_sel = 2130837736;
    public static final int umeng_share_logo_doub = 2130837737;
    public static final int umeng_share_logo_renren = 2130837738;
    public static final int umeng_share_logo_sina = 2130837739;
    public static final int umeng_share_logo_tenc = 2130837740;
    public static final int umeng_share_send = 2130837741;
    public static final int umeng_share_send_button_nor = 2130837742;
    public static final int umeng_share_send_button_sel = 2130837743;
    public static final int umeng_share_shareitem = 2130837744;
    public static final int umeng_share_shareto = 2130837745;
    public static final int umeng_share_shareto_stroke = 2130837746;
    public static final int umeng_share_shareto_title = 2130837747;
    public static final int umeng_share_update_bottom = 2130837748;
    public static final int umeng_share_update_button = 2130837749;
    public static final int umeng_share_update_button_nor = 2130837750;
    public static final int umeng_share_update_button_sel = 2130837751;
    public static final int umeng_share_update_main = 2130837752;
    public static final int weather_bg_style = 2130837753;
    public static final int weibo_icon_email = 2130837754;
    public static final int weibo_icon_more = 2130837755;
    public static final int weibo_icon_sms = 2130837756;
}
