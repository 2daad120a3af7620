package com.drameria.xiaohua24h.callback;

/**
 * Reports a success flag together with the URL it concerns.
 */
public interface OnResultListener {
    /**
     * 回调的抽象方法
     */
    void onResult(boolean success, String url);
}
