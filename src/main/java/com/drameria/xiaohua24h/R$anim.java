package com.drameria.xiaohua24h;

/**
 * Animation resource ids. The type byte is 0x04, so welcome_animation is 0x7F040002.
 */
public final class R$anim {
    public static final int umeng_share_popup_enter = 2130968576;
    public static final int umeng_share_popup_exit = 2130968577;
    public static final int welcome_animation = 2130968578;
}
