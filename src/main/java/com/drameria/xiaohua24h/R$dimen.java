package com.drameria.xiaohua24h;

/**
 * Dimension ids, type 0x08. The normal height is entry 0 and the expanded height is entry 1.
 */
public final class R$dimen {
    public static final int drag_item_expand_height = 2131230721;
    public static final int drag_item_normal_height = 2131230720;
}
