package com.drameria.xiaohua24h;

/**
 * XML resource ids, type 0x05. system_setting is entry 0, 0x7F050000.
 */
public final class R$xml {
    public static final int system_setting = 2131034112;
}
