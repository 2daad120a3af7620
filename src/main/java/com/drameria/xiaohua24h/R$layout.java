package com.drameria.xiaohua24h;

/**
 * Layout ids, type 0x03, from about_us at 0x7F030000 (2130903040) to wy_universal_notification at
 * entry 74. Entries follow name order, so inserting a layout renumbers every layout sorted after
 * it. Values are only valid within one build.
 */
public final class R$layout {
    public static final int about_us = 2130903040;
    public static final int activity_detail = 2130903041;
    public static final int content_detail_gallery = 2130903042;
    public static final int content_detail_gallery_item = 2130903043;
    public static final int detail = 2130903044;
    public static final int detail_gallery_tuijian_list = 2130903045;
    public static final int detail_gallery_tuijian_list_item = 2130903046;
    public static final int download_notification = 2130903047;
    public static final int exit_dialog = 2130903048;
    public static final int favorite_list = 2130903049;
    public static final int find_pwd = 2130903050;
    public static final int ftnotification = 2130903051;
    public static final int gentie = 2130903052;
    public static final int gentie_list_item = 2130903053;
    public static final int getapp_tips_dialog = 2130903054;
    public static final int help = 2130903055;
    public static final int index = 2130903056;
    public static final int index_item_listview = 2130903057;
    public static final int index_toolbar_menu_item = 2130903058;
    public static final int information_detail = 2130903059;
    public static final int information_dialog = 2130903060;
    public static final int input_dialog = 2130903061;
    public static final int item_tab = 2130903062;
    public static final int layout_ad = 2130903063;
    public static final int layout_title = 2130903064;
    public static final int list_footer = 2130903065;
    public static final int lixiandownload_config_main = 2130903066;
    public static final int lixiandownload_item = 2130903067;
    public static final int lixiandownload_notifiction_progress_item = 2130903068;
    public static final int lixiandownload_progress_item = 2130903069;
    public static final int lixiandownload_progress_main = 2130903070;
    public static final int login = 2130903071;
    /**
     * This is the layout to inflate. R$id.main is a view id inside some layout and has a different
     * value.
     */
    public static final int main = 2130903072;
    public static final int main_detail = 2130903073;
    public static final int more_app_list = 2130903074;
    public static final int more_app_list2 = 2130903075;
    public static final int more_main = 2130903076;
    public static final int more_main__item = 2130903077;
    public static final int moreapp_item = 2130903078;
    public static final int night_item = 2130903079;
    public static final int notifaction_progress = 2130903080;
    public static final int paihang_gallery_item = 2130903081;
    public static final int password_modify = 2130903082;
    public static final int person_center = 2130903083;
    public static final int preference_checkbox_title = 2130903084;
    public static final int preference_list_setting = 2130903085;
    public static final int preference_preferencelist = 2130903086;
    public static final int query_weather = 2130903087;
    public static final int register = 2130903088;
    public static final int remove_ad_dialog = 2130903089;
    public static final int search = 2130903090;
    public static final int select_share_way = 2130903091;
    public static final int select_share_way_item = 2130903092;
    public static final int select_way_dialog = 2130903093;
    public static final int self_menu_main = 2130903094;
    public static final int self_menu_main_item = 2130903095;
    public static final int splash = 2130903096;
    public static final int theme1_index_item = 2130903097;
    public static final int tips_dialog = 2130903098;
    public static final int type = 2130903099;
    public static final int umeng_analyse_download_notification = 2130903100;
    public static final int umeng_analyse_feedback_atom = 2130903101;
    public static final int umeng_analyse_feedback_conversation = 2130903102;
    public static final int umeng_analyse_feedback_conversation_item = 2130903103;
    public static final int umeng_analyse_feedback_conversations = 2130903104;
    public static final int umeng_analyse_feedback_conversations_item = 2130903105;
    public static final int umeng_analyse_feedback_list_item = 2130903106;
    public static final int umeng_analyse_new_reply_alert_dialog = 2130903107;
    public static final int umeng_analyse_send_feedback = 2130903108;
    public static final int umeng_share_shareto = 2130903109;
    public static final int umeng_share_topics = 2130903110;
    public static final int umeng_share_update = 2130903111;
    public static final int weather_item = 2130903112;
    public static final int wy_simple_browser_activity = 2130903113;
    public static final int wy_universal_notification = 2130903114;
}
