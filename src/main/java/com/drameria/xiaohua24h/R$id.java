package com.drameria.xiaohua24h;

/**
 * View ids, type 0x0B, spanning 0x7F0B0000 (top_layout, 2131427328) to 0x7F0B00FF
 * (down_progress_info, 2131427583), so there are 256 ids. Unlike the other classes here, entry
 * numbers do not follow the alphabetical field order. A field's neighbours therefore say nothing
 * about its value. As with every class here, the values can change between builds and are copied
 * into callers at compile time.
 */
public final class R$id {
    /**
     * ItemImage and ItemText are listed first only because uppercase sorts before lowercase.
     * ItemImage is entry 142 (2131427470 - 2131427328).
     */
    public static final int ItemImage = 2131427470;
    public static final int ItemText = 2131427471;
    public static final int activity_date = 2131427334;
    public static final int activity_jifen = 2131427335;
    public static final int activity_list_bar = 2131427338;
    public static final int activity_list_title_bar = 2131427337;
    public static final int activity_submit_bar = 2131427340;
    public static final int adLayout = 2131427332;
    public static final int app = 2131427363;
    public static final int appIcon = 2131427364;
    public static final int app_checkbox = 2131427438;
    public static final int app_icon = 2131427467;
    /**
     * The string resource with the same name (R$string.app_name, 2131296256) is a different int.
     * This one finds a view and that one loads text.
     */
    public static final int app_name = 2131427468;
    public static final int arrow_image = 2131427465;
    public static final int back = 2131427351;
    public static final int background = 2131427555;
    public static final int banner = 2131427576;
    public static final int bottom = 2131427560;
    public static final int bottom_toolbar = 2131427457;
    public static final int btn = 2131427506;
    public static final int btnFaces = 2131427565;
    public static final int btnFrom = 2131427567;
    public static final int btnSend = 2131427568;
    public static final int btnToRenR = 2131427503;
    public static final int btnToSina = 2131427552;
    public static final int btnToTenc = 2131427550;
    public static final int btnTopic = 2131427566;
    public static final int btn_layout = 2131427433;
    public static final int btn_text = 2131427341;
    public static final int button_layout = 2131427388;
    public static final int cancle_btn = 2131427370;
    public static final int city_desc = 2131427488;
    public static final int click_count = 2131427410;
    public static final int close_full_screent = 2131427458;
    public static final int comments = 2131427354;
    public static final int comments_count_text = 2131427355;
    public static final int comments_none_image = 2131427391;
    public static final int content = 2131427368;
    public static final int create_time = 2131427392;
    public static final int data_status_color = 2131427406;
    public static final int date_layout = 2131427430;
    public static final int description = 2131427366;
    public static final int ding = 2131427352;
    public static final int ding_count = 2131427411;
    public static final int down_progress_bar = 2131427582;
    public static final int down_progress_info = 2131427583;
    public static final int down_title = 2131427581;
    public static final int download_btn = 2131427469;
    public static final int download_count = 2131427442;
    public static final int drag_list_item_image = 2131427512;
    public static final int edit = 2131427561;
    public static final int end_date_text = 2131427432;
    public static final int event_info = 2131427579;
    public static final int event_title = 2131427578;
    public static final int exist_count = 2131427441;
    public static final int favorite = 2131427353;
    public static final int finish_btn = 2131427415;
    public static final int flipper = 2131427344;
    public static final int footprogress = 2131427429;
    /**
     * The same names, forget_pwd_tips and modify_pwd_tips, also exist in R$string with different
     * values. Passing this id to setText asks for a string id that is not there.
     */
    public static final int forget_pwd_tips = 2131427450;
    public static final int ft_panel_down = 2131427384;
    public static final int ft_panel_down_image = 2131427385;
    public static final int ft_panel_down_progress = 2131427387;
    public static final int ft_panel_down_title = 2131427386;
    public static final int ft_panel_icon = 2131427377;
    public static final int ft_panel_icon_content = 2131427380;
    public static final int ft_panel_icon_image = 2131427378;
    public static final int ft_panel_icon_time = 2131427381;
    public static final int ft_panel_icon_title = 2131427379;
    public static final int ft_panel_pic = 2131427382;
    public static final int ft_panel_pic_image = 2131427383;
    public static final int fujia_info = 2131427420;
    public static final int gallery = 2131427400;
    public static final int gallery_bottom_toolbar = 2131427350;
    public static final int gallery_image_download = 2131427349;
    public static final int gallery_image_webopen = 2131427348;
    public static final int gallery_index_text = 2131427475;
    public static final int gallery_item_image = 2131427358;
    public static final int gallery_item_layout = 2131427357;
    public static final int gallery_top_toolbar = 2131427345;
    public static final int gentie_btn = 2131427390;
    public static final int gentieedit = 2131427389;
    public static final int ghview = 2131427423;
    public static final int gotodetail = 2131427414;
    /**
     * gridView and gridview differ only in case and are distinct ids: 2131427564 and 2131427361.
     * findViewById with the one not present in the inflated layout returns null. webView
     * (2131427360) and webview (2131427330) behave the same way.
     */
    public static final int gridView = 2131427564;
    public static final int gridview = 2131427361;
    public static final int have_image = 2131427409;
    /**
     * This is a view id. The drawable named icon is R$drawable.icon (2130837586).
     */
    public static final int icon = 2131427407;
    public static final int icon1 = 2131427569;
    public static final int icon2 = 2131427571;
    public static final int icon_bg = 2131427515;
    public static final int icon_bg_layout = 2131427514;
    public static final int image = 2131427562;
    public static final int image_item = 2131427422;
    public static final int item_root = 2131427421;
    public static final int jianjie = 2131427339;
    public static final int jifen = 2131427481;
    public static final int jindu = 2131427473;
    public static final int keyWordFlow = 2131427498;
    public static final int keyword_layout = 2131427497;
    public static final int linearLayout1 = 2131427483;
    public static final int linear_left = 2131427436;
    public static final int linearlayout_in_1 = 2131427408;
    public static final int linearlayout_out_1 = 2131427393;
    public static final int list_op_bar = 2131427511;
    public static final int listview = 2131427373;
    public static final int loadProgressBar1 = 2131427343;
    public static final int loading = 2131427428;
    public static final int login_submit_button = 2131427376;
    public static final int mBar = 2131427474;
    /**
     * The id main (2131427559) names a view. R$layout.main (2130903072) names a layout file to
     * inflate, and the two are not interchangeable.
     */
    public static final int main = 2131427559;
    public static final int main_content = 2131427453;
    public static final int menu_next_menuitem = 2131427401;
    public static final int modify_pwd_tips = 2131427451;
    public static final int modify_submit_button = 2131427480;
    public static final int more_app_layout = 2131427466;
    public static final int more_app_list = 2131427459;
    public static final int more_item_name = 2131427464;
    public static final int more_keyword_btn = 2131427499;
    public static final int more_layout = 2131427425;
    public static final int more_list1 = 2131427461;
    public static final int more_list2 = 2131427462;
    public static final int more_list3 = 2131427463;
    public static final int more_text = 2131427482;
    public static final int name = 2131427472;
    public static final int nav_bar = 2131427399;
    public static final int next_record = 2131427456;
    public static final int nickName = 2131427563;
    public static final int notification = 2131427365;
    public static final int ok_btn = 2131427369;
    public static final int panel_download = 2131427580;
    public static final int panel_event = 2131427577;
    public static final int panel_image = 2131427575;
    public static final int password = 2131427417;
    public static final int person_info_bar = 2131427333;
    public static final int pic_download_count = 2131427447;
    public static final int pic_exist_count = 2131427446;
    public static final int pic_task_progress = 2131427448;
    public static final int pic_task_title = 2131427444;
    public static final int pic_total_count = 2131427445;
    public static final int previous_record = 2131427455;
    public static final int progressBar = 2131427342;
    public static final int progress_bar = 2131427367;
    public static final int progress_text = 2131427359;
    public static final int pwd_again_edit = 2131427491;
    public static final int pwd_edit = 2131427490;
    public static final int pwd_modify_newpwd_again_edit = 2131427479;
    public static final int pwd_modify_newpwd_again_tip = 2131427478;
    public static final int pwd_modify_newpwd_edit = 2131427477;
    public static final int pwd_modify_newpwd_tip = 2131427419;
    public static final int pwd_modify_oldpwd_edit = 2131427476;
    public static final int pwd_modify_oldpwd_tip = 2131427374;
    public static final int pwd_modify_oldpwd_tip1 = 2131427416;
    public static final int query_btn = 2131427485;
    public static final int query_q = 2131427484;
    public static final int refreshBtn = 2131427371;
    public static final int refreshProgress = 2131427372;
    public static final int remember_me = 2131427509;
    public static final int reset_btn = 2131427435;
    public static final int return_btn = 2131427329;
    public static final int save_btn = 2131427510;
    public static final int scroll_layout = 2131427460;
    public static final int search_btn = 2131427496;
    public static final int search_del_btn = 2131427495;
    public static final int search_edit = 2131427494;
    public static final int search_tool_bar = 2131427493;
    public static final int select_checkbox = 2131427413;
    public static final int share = 2131427356;
    public static final int share_icon = 2131427504;
    public static final int share_list = 2131427502;
    public static final int share_title = 2131427505;
    public static final int shareto = 2131427500;
    public static final int shareto_top = 2131427501;
    public static final int shunxu_load_more = 2131427426;
    public static final int skim_way_gallery = 2131427508;
    public static final int skim_way_web = 2131427507;
    public static final int start_date_text = 2131427431;
    public static final int status_layout = 2131427405;
    public static final int submit_btn = 2131427434;
    public static final int submit_button = 2131427492;
    public static final int suiji_load__more = 2131427427;
    public static final int task_progress = 2131427443;
    public static final int task_title = 2131427439;
    public static final int textView1 = 2131427513;
    public static final int text_desc = 2131427570;
    public static final int text_item = 2131427412;
    public static final int title = 2131427346;
    public static final int title_bar = 2131427556;
    public static final int title_layout = 2131427424;
    public static final int title_text = 2131427331;
    public static final int top_frame = 2131427404;
    public static final int top_layout = 2131427328;
    public static final int top_toolbar = 2131427454;
    public static final int topic_listview = 2131427557;
    public static final int topic_name = 2131427437;
    public static final int total_count = 2131427440;
    public static final int tuijian_image_item = 2131427362;
    public static final int tvrenr = 2131427554;
    public static final int tvsina = 2131427553;
    public static final int tvtenc = 2131427551;
    /**
     * The umeng_analyse_* ids form one contiguous block, entries 188 to 221 (2131427516 to
     * 2131427549), 34 ids in all.
     */
    public static final int umeng_analyse_app = 2131427516;
    public static final int umeng_analyse_appIcon = 2131427517;
    public static final int umeng_analyse_atomLinearLayout = 2131427523;
    public static final int umeng_analyse_atom_left_margin = 2131427524;
    public static final int umeng_analyse_atom_right_margin = 2131427528;
    public static final int umeng_analyse_atomtxt = 2131427526;
    public static final int umeng_analyse_bottom_sub = 2131427530;
    public static final int umeng_analyse_btnSendFb = 2131427532;
    public static final int umeng_analyse_bubble = 2131427525;
    public static final int umeng_analyse_description = 2131427521;
    public static final int umeng_analyse_dev_reply = 2131427537;
    public static final int umeng_analyse_editTxtFb = 2131427531;
    public static final int umeng_analyse_exitBtn = 2131427541;
    public static final int umeng_analyse_feedback_age_spinner = 2131427547;
    public static final int umeng_analyse_feedback_content = 2131427546;
    public static final int umeng_analyse_feedback_conversation_title = 2131427529;
    public static final int umeng_analyse_feedback_gender_spinner = 2131427548;
    public static final int umeng_analyse_feedback_see_list_btn = 2131427545;
    public static final int umeng_analyse_feedback_submit = 2131427549;
    public static final int umeng_analyse_feedback_umeng_title = 2131427544;
    public static final int umeng_analyse_feedbackpreview = 2131427536;
    public static final int umeng_analyse_imgBtn_submitFb = 2131427534;
    public static final int umeng_analyse_new_dev_reply_box = 2131427540;
    public static final int umeng_analyse_new_reply_alert_title = 2131427539;
    public static final int umeng_analyse_new_reply_notifier = 2131427535;
    public static final int umeng_analyse_notification = 2131427519;
    public static final int umeng_analyse_progress_bar = 2131427522;
    public static final int umeng_analyse_progress_text = 2131427518;
    public static final int umeng_analyse_rootId = 2131427543;
    public static final int umeng_analyse_see_detail_btn = 2131427542;
    public static final int umeng_analyse_stateOrTime = 2131427527;
    public static final int umeng_analyse_state_or_date = 2131427538;
    public static final int umeng_analyse_title = 2131427520;
    public static final int umeng_analyse_um_feedbacklist_title = 2131427533;
    public static final int user_guide = 2131427402;
    public static final int user_jifen = 2131427336;
    public static final int user_name = 2131427489;
    public static final int username = 2131427375;
    public static final int username_tips = 2131427449;
    public static final int viewFlipper_index = 2131427347;
    public static final int weather_city = 2131427397;
    public static final int weather_desc = 2131427487;
    public static final int weather_icon1 = 2131427395;
    public static final int weather_layout = 2131427394;
    public static final int weather_list = 2131427486;
    public static final int weather_qiwen = 2131427396;
    public static final int weather_tianqi = 2131427398;
    public static final int webView = 2131427360;
    public static final int webview = 2131427330;
    public static final int welcome_imgage = 2131427452;
    public static final int wenzhang_list_item_layout = 2131427403;
    public static final int wordCount = 2131427558;
    public static final int wy_btn_cancel = 2131427574;
    public static final int wy_btn_download = 2131427573;
    public static final int wy_web = 2131427572;
    public static final int xiaohaojifen = 2131427418;
}
