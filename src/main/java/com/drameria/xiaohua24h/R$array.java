package com.drameria.xiaohua24h;

/**
 * Array resource ids, type 0x06, starting at 0x7F060000 (2131099648). Fields are sorted by name
 * with uppercase first, not by value. traffic_clearday_text is entry 0 but is listed last, and
 * UMageList is entry 17.
 */
public final class R$array {
    public static final int UMageList = 2131099665;
    public static final int UMgenderList = 2131099666;
    public static final int bg_color_array_str = 2131099655;
    public static final int bg_color_array_value = 2131099656;
    /**
     * Each _str/_value pair in this class has consecutive entry numbers. For example,
     * font_size_array_str is entry 3 and font_size_array_value is entry 4. In this pair the _str
     * field is entry 11 and the _value field is entry 12.
     */
    public static final int cache_days_array_value = 2131099660;
    public static final int cahe_days_array_str = 2131099659;
    public static final int cityarray = 2131099650;
    public static final int font_color_array_str = 2131099653;
    public static final int font_color_array_value = 2131099654;
    public static final int font_size_array_str = 2131099651;
    public static final int font_size_array_value = 2131099652;
    public static final int list_load_count_array_str = 2131099663;
    public static final int list_load_count_array_value = 2131099664;
    public static final int lixian_download_days_array_str = 2131099657;
    public static final int lixian_download_days_array_value = 2131099658;
    public static final int select_way_array_str = 2131099661;
    public static final int select_way_array_value = 2131099662;
    public static final int traffic_clearday_text = 2131099648;
    public static final int traffic_clearday_value = 2131099649;
}
