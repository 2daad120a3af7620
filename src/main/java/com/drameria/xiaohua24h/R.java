package com.drameria.xiaohua24h;

public final class R {}
