package com.drameria.xiaohua24h;

/**
 * Custom attribute ids, type 0x01. The R$styleable.AdView array lists these same four values in
 * ascending order.
 */
public final class R$attr {
    public static final int backAlpha = 2130771970;
    public static final int backColor = 2130771968;
    public static final int textColor = 2130771969;
    public static final int titleColor = 2130771971;
}
