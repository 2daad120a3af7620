package com.drameria.xiaohua24h;

/**
 * String ids, type 0x09, from app_name at 0x7F090000 (2131296256) to umeng_share_tenc at entry
 * 128. Fields are in name order with the uppercase UM* names first, which is not entry order:
 * app_name is entry 0 yet sits after the UM* block. The int is the same for every language. The
 * text it resolves to is picked for the current locale when getString runs.
 */
public final class R$string {
    /**
     * The UM* strings are contiguous, entries 70 to 102 (2131296326 to 2131296358), 33 strings in
     * all.
     */
    public static final int UMAppUpdate = 2131296354;
    public static final int UMBreak_Network = 2131296349;
    public static final int UMContentTooLong = 2131296327;
    public static final int UMDeleteFeedback = 2131296343;
    public static final int UMDeleteMsg = 2131296345;
    public static final int UMDeleteThread = 2131296341;
    public static final int UMDialog_InstallAPK = 2131296358;
    public static final int UMEmptyFbNotAllowed = 2131296326;
    public static final int UMFbList_ListItem_State_Fail = 2131296330;
    public static final int UMFbList_ListItem_State_ReSend = 2131296328;
    public static final int UMFbList_ListItem_State_Sending = 2131296329;
    public static final int UMFb_Atom_State_Resend = 2131296332;
    public static final int UMFb_Atom_State_Sending = 2131296331;
    public static final int UMFeedbackContent = 2131296337;
    public static final int UMFeedbackConversationTitle = 2131296335;
    public static final int UMFeedbackListTitle = 2131296334;
    public static final int UMFeedbackSummit = 2131296338;
    public static final int UMFeedbackTitle = 2131296336;
    public static final int UMFeedbackUmengTitle = 2131296333;
    public static final int UMGprsCondition = 2131296352;
    public static final int UMNewReplyAlertTitle = 2131296340;
    public static final int UMNewReplyFlick = 2131296346;
    public static final int UMNewReplyHint = 2131296348;
    public static final int UMNewReplyTitle = 2131296347;
    public static final int UMNewVersion = 2131296351;
    public static final int UMNotNow = 2131296356;
    public static final int UMResendFeedback = 2131296344;
    public static final int UMToast_IsUpdating = 2131296357;
    public static final int UMUpdateNow = 2131296353;
    public static final int UMUpdateTitle = 2131296350;
    public static final int UMUpdatingNow = 2131296355;
    public static final int UMViewFeedback = 2131296342;
    public static final int UMViewThread = 2131296339;
    public static final int about_us_title_text = 2131296318;
    public static final int activity_jifen_duihuan_title = 2131296315;
    public static final int activity_list_title = 2131296277;
    public static final int app_manager = 2131296260;
    public static final int app_name = 2131296256;
    public static final int app_rank = 2131296259;
    public static final int app_url = 2131296323;
    public static final int comments_buttom_tips = 2131296310;
    public static final int comments_title_tips = 2131296309;
    public static final int copyright = 2131296262;
    public static final int download_tips = 2131296324;
    public static final int favorite_title_tips = 2131296307;
    public static final int find_pwd_title_tips = 2131296308;
    /**
     * R$id.forget_pwd_tips (2131427450) has the same name but a different value. Only this one may
     * be given to setText or getString.
     */
    public static final int forget_pwd_tips = 2131296280;
    public static final int gotodetail_tips = 2131296283;
    public static final int help_title_text = 2131296316;
    public static final int input_weather_no_desc = 2131296269;
    public static final int jifen_tips = 2131296284;
    public static final int lixian_download_progress_title = 2131296313;
    public static final int lixian_download_title = 2131296312;
    public static final int login_btn_tips = 2131296291;
    public static final int login_email_text_hint = 2131296289;
    public static final int login_email_text_tips = 2131296288;
    public static final int login_password_text_hint = 2131296290;
    public static final int login_title = 2131296287;
    public static final int menu_system_setting = 2131296320;
    public static final int modify_pwd_tips = 2131296281;
    public static final int more_activity_tips = 2131296278;
    public static final int more_app_title_text = 2131296319;
    public static final int more_load_more = 2131296266;
    public static final int more_loading = 2131296267;
    public static final int more_shunxu_load_text = 2131296264;
    public static final int more_suiji_load_text = 2131296265;
    public static final int more_title_text = 2131296317;
    public static final int no_internet = 2131296273;
    public static final int paihang_title = 2131296275;
    public static final int password_modify_title = 2131296311;
    public static final int person_center_title = 2131296276;
    public static final int picture_skim_way_dialog_title_tips = 2131296321;
    public static final int picture_skim_way_title_tips = 2131296322;
    public static final int progress_text_tip = 2131296263;
    public static final int pwd_modify_newpwd_again_tips = 2131296296;
    public static final int pwd_modify_newpwd_tips = 2131296295;
    public static final int pwd_modify_old_tips = 2131296294;
    public static final int pwd_newpwd_again_hint = 2131296300;
    public static final int pwd_newpwd_again_tips = 2131296298;
    public static final int pwd_newpwd_hint = 2131296299;
    public static final int pwd_newpwd_tips = 2131296297;
    public static final int query_no_result_template = 2131296272;
    public static final int query_weather_result_template = 2131296271;
    public static final int querying = 2131296274;
    public static final int register_btn_tips = 2131296302;
    public static final int register_tips = 2131296279;
    public static final int register_title_tips = 2131296293;
    public static final int register_username_hint = 2131296301;
    public static final int register_username_tips = 2131296314;
    public static final int return_btn_tips = 2131296292;
    public static final int search_edit_hint = 2131296286;
    public static final int search_title = 2131296285;
    public static final int self_menu_save_tips = 2131296305;
    public static final int self_menu_saveed_toast = 2131296306;
    public static final int self_menu_title_tips = 2131296304;
    public static final int share_tips = 2131296325;
    public static final int system_info_title_tips = 2131296303;
    public static final int tab_index = 2131296257;
    public static final int tab_type = 2131296258;
    public static final int tab_type_title = 2131296261;
    /**
     * The umeng_share_* strings are contiguous, entries 103 to 128 (2131296359 to 2131296384), 26
     * strings in all.
     */
    public static final int umeng_share_oauth_linkserver = 2131296377;
    public static final int umeng_share_renr = 2131296382;
    public static final int umeng_share_shareto_renr = 2131296360;
    public static final int umeng_share_shareto_sina = 2131296361;
    public static final int umeng_share_shareto_tenc = 2131296362;
    public static final int umeng_share_shareto_top = 2131296359;
    public static final int umeng_share_sina = 2131296383;
    public static final int umeng_share_snsservice_linkServer = 2131296378;
    public static final int umeng_share_snsservice_noNetwork = 2131296381;
    public static final int umeng_share_snsservice_oauthFailed = 2131296380;
    public static final int umeng_share_snsservice_oauthSuccessed = 2131296379;
    public static final int umeng_share_tenc = 2131296384;
    public static final int umeng_share_update_appBlocked = 2131296376;
    public static final int umeng_share_update_contentEmpty = 2131296366;
    public static final int umeng_share_update_edittext_hint = 2131296363;
    public static final int umeng_share_update_extendsSendLimit = 2131296374;
    public static final int umeng_share_update_fileNotExist = 2131296371;
    public static final int umeng_share_update_fileToLarge = 2131296370;
    public static final int umeng_share_update_imgLoadFailed = 2131296365;
    public static final int umeng_share_update_msgLengthExtendsLimit = 2131296372;
    public static final int umeng_share_update_networkUnavailable = 2131296373;
    public static final int umeng_share_update_repeated = 2131296369;
    public static final int umeng_share_update_send = 2131296364;
    public static final int umeng_share_update_uidNotExist = 2131296375;
    public static final int umeng_share_update_uneditTopic = 2131296367;
    public static final int umeng_share_update_updated = 2131296368;
    public static final int unlogin_tips = 2131296282;
    public static final int weather_city_template = 2131296270;
    public static final int weather_title_tips = 2131296268;
}
